// Stand-in for the data binding library's mapper base: collectDependencies() lists the mappers it
// depends on.
package android.databinding;

import java.util.List;

public abstract class DataBinderMapper {
    public abstract List<DataBinderMapper> collectDependencies();
}
