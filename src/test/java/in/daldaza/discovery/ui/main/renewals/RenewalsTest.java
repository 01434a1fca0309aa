/*
 * Checks subscription renewal from the alerts tab. This covers the vehicle list, one vehicle's
 * renewal form with amount and buyer details, input checks before add to cart, the cart with taxes
 * and removal, and buy now through the payment library's checkout activity. Each test signs in and
 * reaches its screen through openRenewals, openRenewal or openCart. The test server's recorded
 * requests, cart contents and order status show what the app sent. answerPayment builds the
 * checkout that buy now started and feeds its result back to the main activity. The paid test
 * primes CFPaymentService before buy now, while the unprimed checkout answers CANCELLED.
 */
package in.daldaza.discovery.ui.main.renewals;

import static in.daldaza.discovery.Screens.settle;
import static in.daldaza.discovery.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gocashfree.cashfreesdk.CFPaymentActivity;
import com.gocashfree.cashfreesdk.CFPaymentService;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.payment_success.SuccessPageFragment;
import in.daldaza.discovery.ui.main.renewals.renewal_vehicle.RenewalVehicleFragment;
import in.daldaza.discovery.ui.main.renewals.renewel_cart.RenewelCartFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J44 subscription-renewal vehicles, J45 renewal details and add to cart, J46 cart, buy now and payment. */
@RunWith(RobolectricTestRunner.class)
public class RenewalsTest extends StandInTest {

    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    @Test
    public void renewalVehiclesShowExpiryAndOpenTheirRenewal() throws Exception {
        MainActivity main = openRenewals();
        // Each row gives the plate, an expiry text and a count. A vehicle past its date shows
        // Expired instead of a date.
        assertEquals(Arrays.asList("KA01AB1234", "Expires On 20 Dec 2026", "2"), texts(row(main, R.id.reportListView, 0)));
        assertEquals(Arrays.asList("KA51EF9012", "Expired", "1"), texts(row(main, R.id.reportListView, 2)));

        tap(row(main, R.id.reportListView, 0));
        // Tapping a row requests subscriptionCategory for that vehicle's id and shows the plate as
        // the toolbar title.
        assertTrue(current(main) instanceof RenewelFragment);
        assertEquals("101", server.lastRequest("subscriptionCategory").get("vehicleId").getAsString());
        assertEquals("KA01AB1234", ((TextView) main.findViewById(R.id.toolbarhead)).getText().toString());

        // Both the toolbar back and the system back from the cart return to the vehicle list with
        // the same rows. The last list request still carries type renewals.
        tap(main, R.id.backbutton);                                          // back from the renewal
        assertTrue(current(main) instanceof RenewalVehicleFragment);
        assertEquals(Arrays.asList("KA01AB1234", "Expires On 20 Dec 2026", "2"), texts(row(main, R.id.reportListView, 0)));
        tap(main, R.id.calender);                                            // the cart, then the system back
        assertTrue(current(main) instanceof RenewelCartFragment);
        main.onBackPressed();
        Screens.answered();
        assertEquals(Arrays.asList("KA51EF9012", "Expired", "1"), texts(row(main, R.id.reportListView, 2)));
        assertEquals("renewals", server.lastRequest("subscriptionVehicle").get("type").getAsString());
    }

    @Test
    public void aFailedNextPageComesOnScrollingAgain() throws Exception {
        // Seventeen copies join the four vehicles, giving 21. At 10 a page, 11 is the first page
        // plus the loading row, and the expected 21 is two pages plus the loading row.
        server.change(fleet -> addCopies(fleet.getAsJsonArray("reminders"), 0, 17, (r, i) -> { }));  // 21 vehicles, 10 a page
        MainActivity main = openRenewals();
        RecyclerView list = list(main, R.id.reportListView);
        Screens.await(() -> list.getAdapter().getItemCount() == 11);
        nextPageFailsThenComesOnce(main, list, "subscriptionVehicle", "Something went wrong", 21);
    }

    @Test
    public void renewalShowsAmountAndBuyerAndAddsToCart() throws Exception {
        MainActivity main = openRenewal(0);                                  // KA01AB1234
        // Waits for the amount to arrive. The total on this form equals that amount.
        Screens.await(() -> "2499.00".equals(text(main, R.id.simonly)));
        assertEquals("2499.00", text(main, R.id.total));
        assertEquals(Arrays.asList("Arjun", "Rao", "No. 42, 5th Block, Koramangala, Bengaluru 560095", "9845012345",
                "arjun.rao@daldaza.in", "29ABCDE1234F1Z5"), Arrays.asList(text(main, R.id.first_name),
                text(main, R.id.last_name), text(main, R.id.address), text(main, R.id.mobile), text(main, R.id.email),
                text(main, R.id.gst)));

        // Vehicle 101 is appended to a cart that already held 102. The request carries the shown
        // amount and GST number.
        tap(main.findViewById(R.id.addtocart));
        snackShows(main, "Added to cart.");
        assertEquals(Arrays.asList("102", "101"), server.cart("1001"));
        assertEquals("2499.00", server.lastRequest("addToCart").get("amount").getAsString());
        assertEquals("29ABCDE1234F1Z5", server.lastRequest("addToCart").get("gstNo").getAsString());
    }

    @Test
    public void eachInputCheckShowsItsMessageAndAddsNothing() throws Exception {
        MainActivity main = openRenewal(0);
        // Each case names a field id, the value to type and the expected message. The invalid
        // values are a nine-digit mobile, an email whose domain has no dot, and a GST number one
        // character short.
        String[][] cases = {
                {"first_name", "", "Please Enter First Name"},
                {"last_name", "", "Please Enter Last Name"},
                {"address", "", "Please Enter Address"},
                {"mobile", "", "Please Enter Mobile Number"},
                {"mobile", "984501234", "Please Enter Valid Mobile Number"},
                {"email", "", "Please Enter valid Email"},
                {"email", "arjun.rao@daldaza", "Please Enter valid Email"},
                {"gst", "29ABCDE1234F1Z", "Please Enter valid GST Number"},
        };
        for (String[] c : cases) {
            // The field is found by resource name, so each case's first entry must match a layout
            // id.
            EditText field = main.findViewById(main.getResources().getIdentifier(c[0], "id", main.getPackageName()));
            String before = field.getText().toString();
            field.setText(c[1]);
            tap(main.findViewById(R.id.addtocart));
            snackShows(main, c[2]);
            // Restoring the value makes each later case fail only on its own field.
            field.setText(before);
        }
        // None of the rejected inputs may reach the server.
        assertEquals(0, server.requestCount("addToCart"));

        // An empty GST passes, though the short one above failed.
        text(main, R.id.gst, "");                                            // GST may be left out
        text(main, R.id.email, "arjun.rao@daldaza-fleet.in");                // a hyphen in the domain is fine
        tap(main.findViewById(R.id.addtocart));
        snackShows(main, "Added to cart.");
        assertEquals("arjun.rao@daldaza-fleet.in", server.lastRequest("addToCart").get("email").getAsString());
        // The second add for the same vehicle is refused, and the cart keeps a single entry for
        // 101.
        tap(main.findViewById(R.id.addtocart));                              // the server refuses a second one
        snackShows(main, "This vehicle is already in the cart");
        assertEquals(Arrays.asList("102", "101"), server.cart("1001"));
    }

    @Test
    public void cartShowsRowsWithTaxesAndRemoveTakesOneOut() throws Exception {
        MainActivity main = openRenewal(0);
        tap(main.findViewById(R.id.addtocart));
        tap(main.findViewById(R.id.view_cart));
        assertTrue(current(main) instanceof RenewelCartFragment);
        // Worked taxes: 3499.00 × 9% = 314.91 for CGST and again for SGST, so the row total is
        // 3499.00 + 629.82 = 4128.82. The other row is 2499.00 × 1.18 = 2948.82, and the cart
        // total of 7077.64 is their sum.
        assertEquals(Arrays.asList("KA05MN4521", "Amount", "\u20B9 3499.00", "CGST (9%)", "\u20B9 314.91", "SGST (9%)",
                "\u20B9 314.91", "Total", "\u20B9 4128.82"), texts(row(main, R.id.cartListView, 0)));
        assertEquals(2, list(main, R.id.cartListView).getAdapter().getItemCount());
        assertEquals("\u20B9 7077.64", text(main, R.id.cartTotal));

        // Removing the first row leaves 101's, so the total drops to that row's 2948.82.
        tap(row(main, R.id.cartListView, 0).findViewById(R.id.remove));
        Screens.await(() -> list(main, R.id.cartListView).getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("101"), server.cart("1001"));
        assertEquals("\u20B9 2948.82", text(main, R.id.cartTotal));

        // Removing the last row shows the empty state and hides the buy-now bar.
        tap(row(main, R.id.cartListView, 0).findViewById(R.id.remove));
        Screens.await(() -> main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertTrue(server.cart("1001").isEmpty());
        assertTrue(texts(main).contains("Your cart is empty"));
        assertEquals(View.GONE, main.findViewById(R.id.buyNowLayout).getVisibility());
    }

    @Test
    public void buyNowStartsThePaymentWhichAnswersUnpaid() throws Exception {
        MainActivity main = openCart();
        // openCart's cart holds only 102. Buy now therefore creates order DZORD000001 and asks for
        // a token for that one row's total, 4128.82.
        tap(main.findViewById(R.id.buyNow));
        assertEquals(1, server.requestCount("payment_buy_now"));
        assertEquals("DZORD000001", server.lastRequest("cftoken").get("orderId").getAsString());
        assertEquals("4128.82", server.lastRequest("cftoken").get("orderAmount").getAsString());

        answerPayment(main);
        snackShows(main, "CANCELLED");
        // settle lets pending work run, so a wrongly sent confirmation would be counted. The order
        // stays CREATED and the cart keeps its entry.
        settle();                                                            // nothing may be confirmed
        assertTrue(current(main) instanceof RenewelCartFragment);
        assertEquals(0, server.requestCount("payment_success_mobile_api"));
        assertEquals("CREATED", server.orderStatus("DZORD000001"));
        assertEquals(Collections.singletonList("102"), server.cart("1001"));
    }

    @Test
    public void paidPaymentIsConfirmedAndShowsSuccess() throws Exception {
        MainActivity main = openCart();
        // Primes the next checkout answer as paid with a reference. The confirmation must carry
        // that reference, mark the order PAID and empty the cart.
        CFPaymentService.answerNextWith("SUCCESS", "CF-REF-7781");
        tap(main.findViewById(R.id.buyNow));
        answerPayment(main);
        Screens.await(() -> current(main) instanceof SuccessPageFragment);
        assertEquals("CF-REF-7781", server.lastRequest("payment_success_mobile_api").get("reference_id").getAsString());
        assertEquals("PAID", server.orderStatus("DZORD000001"));
        assertTrue(server.cart("1001").isEmpty());
    }

    @Test
    public void serverErrorsOnTheWayToPaymentShowSomeError() throws Exception {
        // Failures are tried at three points in turn: the renewal details, the buy-now order and
        // the token request. Each one shows the generic error.
        server.respondWith("subscriptionCategory", 500);
        MainActivity main = openRenewal(0);
        snackShows(main, "Something went wrong");

        server.respondWith("payment_buy_now", 500);
        main = openCart();
        tap(main.findViewById(R.id.buyNow));
        snackShows(main, "Something went wrong");
        settle();
        // When buy now fails, no token is requested.
        assertEquals(0, server.requestCount("cftoken"));

        server.respondWith("payment_buy_now", 0);
        server.respondWith("cftoken", 500);
        main = openCart();
        tap(main.findViewById(R.id.buyNow));
        snackShows(main, "Something went wrong");
        settle();
        // When the token fails, no checkout activity is started for a result.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
    }

    // ---- helpers

    private static MainActivity openRenewals() throws Exception {
        MainActivity main = launchMain();
        tap(main.findViewById(R.id.bAlerts));
        return main;
    }

    private static MainActivity openRenewal(int position) throws Exception {
        MainActivity main = openRenewals();
        tap(row(main, R.id.reportListView, position));
        return main;
    }

    private static MainActivity openCart() throws Exception {
        MainActivity main = openRenewals();
        tap(main.findViewById(R.id.calender));                              // the toolbar cart icon
        return main;
    }

    /** Runs the billing stand-in's checkout that buy now started and hands its result back, as the system would. */
    private static void answerPayment(MainActivity main) throws Exception {
        // Waits for buy now to start an activity for a result, then takes it. Checking the request
        // code makes sure the result goes back under the code the payment service expects.
        Screens.await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CFPaymentService.REQ_CODE, pay.requestCode);
        // The checkout is created from the started intent and sets its result during create. That
        // code and intent go to receiveResult, and then pending answers are handled.
        CFPaymentActivity checkout = Robolectric.buildActivity(CFPaymentActivity.class, pay.intent).create().get();
        shadowOf(main).receiveResult(pay.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
        Screens.answered();
    }

    private static void text(MainActivity main, int id, String value) {
        ((TextView) main.findViewById(id)).setText(value);
    }

    private static RecyclerView list(MainActivity main, int listId) {
        // Looks inside the current fragment's view, so the id must belong to the screen shown now.
        return current(main).getView().findViewById(listId);
    }

    /** The row at this position of the list shown now, once it has come. */
    private static View row(MainActivity main, int listId, int position) throws Exception {
        return row(list(main, listId), position);
    }
}
