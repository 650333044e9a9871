package eu.davidea.flexibleadapter.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * ViewModel that turns a loaded Source into adapter items; Identifier picks which source to load.
 */
public abstract class FlexibleViewModel<Source, AdapterItem, Identifier> extends ViewModel {

    public LiveData<List<AdapterItem>> a;

    // Setting an id here loads its source and maps it to the items.
    protected MutableLiveData<Identifier> identifier = new MutableLiveData<>();

    public FlexibleViewModel() {
        // Load the source for each identifier and map it to the adapter items
        a = Transformations.switchMap(identifier, new Function<Identifier, LiveData<List<AdapterItem>>>() {
            @Override
            public LiveData<List<AdapterItem>> apply(Identifier id) {
                // Each load is mapped to items as it emits.
                return Transformations.map(a(id), new a_2(this));
            }
        });
    }

    /**
     * Loads the source for the given identifier and stores it in a {@link LiveData} object.
     *
     * @param identifier the identifier needed to load the source
     * @return the {@link LiveData} holding the loaded source
     */
    @NonNull
    public abstract LiveData<Source> a(@NonNull Identifier identifier);

    /**
     * This method is called on the Main thread and converts the single source into a
     * List of items.
     *
     * @param source the loaded source
     * @return the list of converted items
     */
    @MainThread
    public abstract List<AdapterItem> c(@NonNull Source source);

    /**
     * Checks whether the loaded source is valid.
     *
     * @param source the loaded source
     * @return <code>true</code> if the source is valid, <code>false</code> otherwise.
     */
    public abstract boolean b(@Nullable Source source);
}
