// Stand-in for the app store's billing service (not rebuilt): it answers every purchase unpaid.
// Only a test's own call to answerPaid makes it answer paid for the products it names.
package billing;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BillingService {

    public interface PurchaseListener {
        void onProductPurchased(String productId);
    }

    private static final Set<String> paidProducts = new HashSet<>();

    /** For tests only: from now on the products named are answered paid, and no other. */
    public static synchronized void answerPaid(String... productIds) {
        paidProducts.clear();
        paidProducts.addAll(Arrays.asList(productIds));
    }

    public synchronized void purchase(Activity activity, String productId, PurchaseListener listener) {
        if (paidProducts.contains(productId)) {
            listener.onProductPurchased(productId);
        } else {
            Log.d("Billing", "purchase of " + productId + " not paid");
        }
    }
}
