package androidx.databinding;

/**
 * What the data-binding compiler generates in the app: the component handed to bindings. The
 * app's layouts use no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
