package support;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base of the app's tests: the backend stand-in is up, and each test starts the app afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestApp.backend();
    }

    @Before
    public void freshStart() throws Exception {
        TestApp.freshProcess();
    }
}
