package androidx.databinding;

/** The app's data-binding mapper, as the build would generate it: the app's own mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valmelor.android.base_api_keep.LayoutBinderMapper());
        addMapper(new com.tools.box.DataBinderMapperImpl());
    }
}
