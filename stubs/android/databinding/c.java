// Stand-in for the data binding library's mapper base: a() lists the mappers it depends on.
package android.databinding;

import java.util.List;

public abstract class c {
    public abstract List<c> a();
}
