package android.databinding;

/**
 * What the data-binding compiler would generate for this app: it declares no binding adapters.
 */
public interface DataBindingComponent {
}
