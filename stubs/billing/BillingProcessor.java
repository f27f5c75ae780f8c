// Stand-in for the app store's billing service, which this host has not (see README): nothing is
// purchased until a test's own call says so.
package billing;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    private final Set<String> purchased = new HashSet<>();

    /**
     * Answers only from setPurchased calls; no store purchase is consulted.
     */
    public boolean isPurchased(String productId) {
        return this.purchased.contains(productId);
    }

    /**
     * For tests only: marks the product purchased or not.
     */
    public void setPurchased(String productId, boolean isPurchased) {
        if (isPurchased) {
            this.purchased.add(productId);
        } else {
            this.purchased.remove(productId);
        }
    }
}
