package android.databinding;

/**
 * What the data-binding compiler generates for the app: these layouts use no binding adapters, so
 * the component declares no getters.
 */
public interface DataBindingComponent {
}
