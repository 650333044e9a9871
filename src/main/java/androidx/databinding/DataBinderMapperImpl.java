package androidx.databinding;

/** The mapper DataBindingUtil loads: the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app's own mapper, so its layouts resolve through the merged lookup.
        addMapper(new com.selrevik.video.tv.DataBinderMapperImpl());
    }
}
