/*
 * Checks the wallet screens: the balance and history lists, the deposit form, and the withdrawal
 * form with its refusals and the payout-detail screens it opens. It also checks how these screens
 * react when the server fails. Forms are filled with type and submitted with click, and each
 * refusal is read back as the latest toast. A successful request is checked against the Backend
 * record at index 0 of its kind, then against the history rows that list it.
 */
package com.zenvetec.colorcrazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.zenvetec.colorcrazy.storage.ShareprefManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Backend;

public class WalletTest extends AppTest {

    @Test
    public void walletShowsBalanceNameAndHistory() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.rules);
        ZENVETECWallet wallet = loaded(open(main, ZENVETECWallet.class));
        // The balance is shown after the rupee sign and a space.
        assertEquals("₹ 5000", text(wallet, R.id.text));
        assertEquals("Ravi Kumar", text(wallet, R.id.username));
        RecyclerView list = wallet.findViewById(R.id.recycler_view);
        assertEquals(Backend.records("addwithdraw").size(), list.getAdapter().getItemCount());
        assertEquals("Withdraw to Bank", row(wallet, 0, R.id.remark));
    }

    @Test
    public void walletHistoryListsTheRecordsOfItsKind() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.transactionhistory);
        ZENVETECHistorywallet history = loaded(open(main, ZENVETECHistorywallet.class));
        assertEquals("Wallet History", text(history, R.id.name));
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Five wallet-history records are expected. Row 0, a withdrawal of 3300, is shown with a
        // minus sign.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("- 3300", row(history, 0, R.id.amount));
    }

    @Test
    public void addPointsWithinTheLimitsIsRequested() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.adddmoney);
        ZENVETECAddPoint add = open(main, ZENVETECAddPoint.class);
        assertEquals("Pay to UPI : colorcrazy@upi", text(add, R.id.upi));
        // Each row is the typed amount and its toast: empty, under 100, over 50000, and
        // 30000000000, which is larger than Integer.MAX_VALUE. Each is refused before any request
        // is sent.
        String[][] refused = {{"", "Fill Points"}, {"50", "Minimum Point Deposit is 100 Rs"}, {"60000", "Maximum Point Deposit is 50000 Rs"}, {"30000000000", "Invalid Points"}};
        for (String[] amount : refused) {
            type(add, R.id.amount, amount[0]);
            click(add, R.id.submit);
            assertEquals(amount[1], toast());
        }
        type(add, R.id.amount, "1000");
        click(add, R.id.submit);
        await(() -> "Deposit Request Submitted".equals(toast()));
        // Index 0 is taken as the deposit just sent.
        JsonObject deposit = Backend.records("deposit").get(0);
        assertEquals("1000", deposit.get("amount").getAsString());
        assertEquals("pending", deposit.get("status").getAsString());

        click(main, R.id.addhistory);
        ZENVETECHistorywallet history = loaded(open(main, ZENVETECHistorywallet.class));
        assertEquals("pending", row(history, 0, R.id.status));
        // Deposits show with a plus sign, and their status is pending until changed.
        assertEquals("+ 1000", row(history, 0, R.id.amount));
    }

    /**
     * Fills the points and selects the spinner position of the payout method. Position 0 means no
     * method, as the Select Method refusal shows.
     */
    private static void withdraw(ZENVETECWithdrawPoint screen, String points, int method) {
        type(screen, R.id.name, points);
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(method);
        click(screen, R.id.submit);
    }

    @Test
    public void withdrawRefusesWhatItMustAndOpensTheMissingPayoutDetails() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.withdraw);
        ZENVETECWithdrawPoint screen = loaded(open(main, ZENVETECWithdrawPoint.class));
        assertEquals("Withdraw available from 09:00 to 21:00", text(screen, R.id.mtextt));
        // Refusals come in this order: amount limits, then the balance, then the method, then the
        // saved details. 6000 is within the 500 to 20000 limits but is refused because it exceeds
        // the 5000 balance.
        Object[][] refused = {{"", 0, "Fill Points"}, {"100", 0, "Minimum Point Withdraw is 500 Rs"},
                {"25000", 0, "Maximum Point Withdraw is 20000 Rs"}, {"30000000000", 0, "Invalid Points"}, {"6000", 0, "Wallet Balance is Low"}, {"1000", 0, "Select Method"},
                {"1000", 1, "Google Pay Number Not Saved"}, {"1000", 2, "Phone Pe Number Not Saved"}, {"1000", 3, "Paytm Number Not Saved"}};
        for (Object[] attempt : refused) {
            withdraw(screen, (String) attempt[0], (Integer) attempt[1]);
            assertEquals(attempt[2], toast());
        }
        // Each refusal for a missing number also started the payment page. They are read back in
        // start order, with appid 1, 2 and 3 for methods 1, 2 and 3.
        assertEquals("1", started(screen, ZENVETECPaymentPage.class).getStringExtra("appid"));
        assertEquals("2", started(screen, ZENVETECPaymentPage.class).getStringExtra("appid"));
        assertEquals("3", started(screen, ZENVETECPaymentPage.class).getStringExtra("appid"));
        // Method 4 needs bank details, so it opens the bank screen instead.
        withdraw(screen, "1000", 4);
        assertEquals("Bank Details Not Saved", toast());
        started(screen, ZENVETECBank.class);
        // None of the refused attempts may leave a pending withdrawal.
        assertEquals(0, Backend.records("withdraw").stream().filter(r -> r.get("status").getAsString().equals("pending")).count());
    }

    @Test
    public void walletScreensAndWithdrawalShowServerErrors() throws Exception {
        ZENVETECMain_Screen main = home();
        // A payout number is saved first, so the method-3 withdrawal gets past the detail checks
        // and reaches the failing server.
        ShareprefManager.setValue("PAYTM", "9000000001", main);
        click(main, R.id.rules);
        click(main, R.id.transactionhistory);
        click(main, R.id.withdraw);
        serverFails();
        // The screens are opened only after serverFails, so each loads against the failing server.
        // The wallet and history loads must not crash.
        ZENVETECWithdrawPoint screen = loaded(open(main, ZENVETECWithdrawPoint.class));
        loaded(open(main, ZENVETECHistorywallet.class));
        loaded(open(main, ZENVETECWallet.class));
        withdraw(screen, "1000", 3);
        await(() -> "No Internet !".equals(toast()));
        // After the failure, the progress view must be hidden again.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void savedPayoutNumberAndBankLetWithdrawalsGoThrough() {
        ZENVETECMain_Screen main = home();
        click(main, R.id.withdraw);
        ZENVETECWithdrawPoint screen = loaded(open(main, ZENVETECWithdrawPoint.class));
        withdraw(screen, "1000", 3);
        ZENVETECPaymentPage paytm = open(screen, ZENVETECPaymentPage.class);
        assertEquals("Add Paytm", text(paytm, R.id.name));
        click(paytm, R.id.submit);
        assertEquals("Fill Number", toast());
        type(paytm, R.id.field1, "9000000001");
        click(paytm, R.id.submit);
        // The page finishes only after the number is saved both in preferences and on the server.
        await(paytm::isFinishing);
        assertEquals("9000000001", pref("PAYTM"));
        assertEquals("9000000001", Backend.user().get("paytm").getAsString());

        withdraw(screen, "1000", 3);
        await(() -> "Withdraw Request Submitted".equals(toast()));
        JsonObject request = Backend.records("withdraw").get(0);
        assertEquals("Paytm", request.get("mode").getAsString());
        assertEquals("pending", request.get("status").getAsString());
        // A successful withdrawal starts the withdraw screen again. Building that intent gives a
        // fresh screen whose list has the new request first.
        ZENVETECWithdrawPoint again = loaded(Robolectric.buildActivity(ZENVETECWithdrawPoint.class, started(screen, ZENVETECWithdrawPoint.class)).setup().get());
        assertEquals("Paytm", row(again, 0, R.id.type));
        assertEquals("- 1000", row(again, 0, R.id.amount));

        // A 700 bank withdrawal with no bank saved opens the bank screen. IFSC is checked after
        // the first three fields are filled.
        withdraw(again, "700", 4);
        ZENVETECBank bank = open(again, ZENVETECBank.class);
        type(bank, R.id.field1, "State Bank");
        type(bank, R.id.field2, "Ravi Kumar");
        type(bank, R.id.field3, "12345678901");
        click(bank, R.id.submit);
        assertEquals("Fill IFSC Code", toast());
        type(bank, R.id.field4, "SBIN0000001");
        click(bank, R.id.submit);
        await(bank::isFinishing);
        assertEquals("State Bank", pref("BANKNAME"));
        assertEquals("SBIN0000001", Backend.user().get("ifsc").getAsString());
        assertEquals("Updated Successfully", toast());
        withdraw(again, "700", 4);
        await(() -> "Withdraw Request Submitted".equals(toast()));
        started(again, ZENVETECWithdrawPoint.class);
        // Index 0 now holds the 700 bank request, newer than the 1000 one made earlier.
        assertEquals("700", Backend.records("withdraw").get(0).get("amount").getAsString());
        assertEquals("Bank Account", Backend.records("withdraw").get(0).get("mode").getAsString());

        click(main, R.id.withdrawhistory);
        ZENVETECHistorywallet history = loaded(open(main, ZENVETECHistorywallet.class));
        assertEquals("Withdraw History", text(history, R.id.name));
        assertEquals("Withdraw Request", row(history, 0, R.id.remark));
        // The two requests made here are among the four rows listed.
        assertEquals(4, ((RecyclerView) history.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
