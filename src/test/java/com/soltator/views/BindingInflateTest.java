package com.soltator.views;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.PaymentSheetContract;
import com.stripe.android.paymentsheet.paymentdatacollection.FormFragmentArguments;
import com.stripe.android.stripe3ds2.transaction.SdkTransactionId;
import com.stripe.android.stripe3ds2.views.ChallengeProgressFragmentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every view-binding class of the app inflates its own layout through its inflate(LayoutInflater). */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Inflated in a fragment-hosting activity with the app's theme, as the app's screens
        // inflate them (a FragmentContainerView naming its fragment needs the activity's inflater)
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(app.getApplicationInfo().theme);
        // the 3-D Secure screen makes its progress fragment through the factory it sets
        host.get().getSupportFragmentManager().setFragmentFactory(
                new ChallengeProgressFragmentFactory("visa", SdkTransactionId.Companion.create(), null));
        LayoutInflater inflater = host.create().get().getLayoutInflater();
        LayoutInflater sheetInflater = null;
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : bindingClassNames()) {
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            Method inflate;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue; // bindings that callers build from views they look up themselves
            }
            if (!Modifier.isStatic(inflate.getModifiers())) {
                continue;
            }
            try {
                if (name.startsWith("com.stripe.android.paymentsheet.") && sheetInflater == null) {
                    sheetInflater = paymentSheetInflater(app);
                }
                ViewBinding binding = (ViewBinding) inflate.invoke(null,
                        name.startsWith("com.stripe.android.paymentsheet.") ? sheetInflater : inflater);
                if (binding.getRoot() == null) {
                    failures.add(name + ": no root");
                }
                inflated++;
            } catch (java.lang.reflect.InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
                e.getCause().printStackTrace(); // the whole cause chain, in the surefire output
            }
        }
        assertTrue("no binding class found", inflated > 0);
        assertTrue(failures.size() + " of " + (inflated + failures.size()) + " bindings fail:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /**
     * The payment sheet's own bindings are inflated in the sheet, with its theme; its ACH form asks
     * the sheet for the form's arguments, which the sheet holds once a US bank account is chosen.
     */
    private static LayoutInflater paymentSheetInflater(Application app) {
        Intent intent = new PaymentSheetContract().createIntent(app, PaymentSheetContract.Args.Companion
                .createPaymentIntentArgs("pi_1_secret_2", new PaymentSheet.Configuration("Merchant")));
        ActivityController<PaymentSheetActivity> sheet = Robolectric.buildActivity(PaymentSheetActivity.class, intent);
        sheet.get().setTheme(com.stripe.android.paymentsheet.R.style.StripePaymentSheetDefaultTheme);
        sheet.create();
        sheet.get().setFormArgs(new FormFragmentArguments(PaymentMethod.Type.USBankAccount.code, false, false,
                "Merchant", null, null, null, null));
        return sheet.get().getLayoutInflater();
    }

    /** The classes named *Binding among the app's compiled classes. */
    private static List<String> bindingClassNames() {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File dir = new File(entry);
            if (dir.isDirectory() && !entry.contains("test-classes")) {
                collect(dir, dir, names);
            }
        }
        return names;
    }

    private static void collect(File root, File dir, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, names);
            } else if (f.getName().endsWith("Binding.class")) {
                String path = root.toURI().relativize(f.toURI()).getPath();
                names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
