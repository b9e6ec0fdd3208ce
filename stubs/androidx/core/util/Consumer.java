// Stand-in for androidx's Consumer.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
