// Stand-in for AnyLayer (per.goweii.anylayer.AnyLayer): only the toast() chain.
package per.goweii.anylayer;

public class AnyLayer {

    public static ToastLayer toast() {
        return new ToastLayer();
    }
}
