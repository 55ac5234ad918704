package androidx.databinding;

/**
 * The per-app component interface that the data-binding build step generates. The app declares no
 * binding adapters that need an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
