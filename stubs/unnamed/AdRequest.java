// Stand-in for an ad service's request: no ad network is reachable here.
package unnamed;

/** An ad request. It carries nothing, as no ad network is asked. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
