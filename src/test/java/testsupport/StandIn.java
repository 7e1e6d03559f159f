package testsupport;

import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server, the prefs Login_Activity writes, and waiting for callbacks. */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /**
     * The stand-in backend and gateway on the port in system property lis.port, started once for the
     * test JVM (null in a second Robolectric sandbox, where the first one's server already answers).
     */
    public static synchronized StandInServer server() {
        // Retrofit hands its callbacks to the main looper only on a "Dalvik" VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            try {
                server = StandInServer.start(Integer.getInteger("lis.port", 18080));
            } catch (RuntimeException e) {
                if (!(e.getCause() instanceof BindException)) {
                    throw e;
                }
            }
        }
        return server;
    }

    /** Puts the prefs that Login_Activity writes after a successful login. */
    public static void login(String userType, String mobile, String name, String code, String id, String address) {
        server();
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("LIS", 0).edit();
        editor.putBoolean("IsLogin", true).putBoolean("IsVerifyed", true).putString("UserType", userType)
                .putString("Mobile", mobile).putString("UserName", name).putString("UserCode", code)
                .putString("UserID", id).putString("UserAddress", address).putString("logintype", userType).commit();
    }

    /** Runs the main looper until the condition holds (a server answer arrived), at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }
}
