package androidx.databinding;

/**
 * What the data-binding compiler generates in the app: DataBindingUtil loads this class by name
 * and asks it for every layout's binding. It merges the app's mapper, and through that mapper's
 * collectDependencies, the mappers of the modules the app uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.collection.dalnorio.DataBinderMapperImpl());
  }
}
