/*
 * Callbacks for a Surface's lifecycle: when it becomes available, changes size, is updated and is
 * destroyed.
 */
package surface;

import android.view.Surface;

public interface SurfaceListener {

    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
