/*
 * Stand-in for lifecycle's MediatorLiveData.Source, under the name the SDK's build gave it: DelegatingLiveData, a copy that nothing
 * starts, uses it. Compile-only, with just the members that copy uses.
 */
package androidx.lifecycle;

public class a0_2 {
    public b0_2 I;
    public app.scan.SourceObserver J;

    public a0_2(b0_2 source, app.scan.SourceObserver observer) {
        this.I = source;
        this.J = observer;
    }

    public void a() {
    }
}
