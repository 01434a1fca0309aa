package in.daldaza.discovery.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import in.daldaza.discovery.Screens;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.login.LoginModel;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.login.LoginActivity;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    /**
     * Started in setUp and shut down in tearDown for each test; the first test confirms through
     * takeRequest that the repository's login request reaches this host and port.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The callback may run on another thread while the test thread polls, hence an atomic
     * reference; null means no callback has fired yet.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private LoginActivity view;
    private DataRepository repository;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), Screens.PORT);
        view = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The activity is built first because DbManager.getInstance takes it.
        repository = DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(view),
                PreferenceManager.getInstance());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void login() {
        // The JSON body carries fixed demo credentials, and the first test checks that the
        // username reached the server.
        RequestPattern pattern = new RequestPattern.RequestBuilder()
                .setRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"username\":\"demo\",\"password\":\"demo123\"}"))
                .build();
        // Both outcomes write to the same reference, so whichever callback fires first ends the
        // wait in each test.
        repository.login(pattern, new ResponseCallback<LoginModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, LoginModel response) {
                result.set(response);
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                result.set(error);
            }
        });
    }

    @Test
    public void loginAnsweredOneArrivesAsLoginModel() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"status\":\"1\",\"data\":{\"userId\":7,\"email\":\"demo@example.in\",\"uuid\":\"u-1\",\"token\":\"t\"}}"));
        login();
        Screens.await(() -> result.get() != null);
        LoginModel model = (LoginModel) result.get();
        assertEquals("1", model.getStatus());
        assertEquals("demo@example.in", model.getData().getEmail());
        assertEquals("7", String.valueOf(model.getData().getUserId()));
        RecordedRequest request = server.takeRequest();
        assertEquals("/proApi/v1/login/", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"username\":\"demo\""));
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        login();
        Screens.await(() -> result.get() != null);
        // A 500 status goes to onError rather than onSuccess; the test only requires that the
        // error text mentions the code.
        assertTrue(String.valueOf(((APIError) result.get()).getError()).contains("500"));
    }

    @Test
    public void refusedConnectionShowsNetworkNotAvailable() throws Exception {
        // With the server shut down the connection is refused; neither callback fires, and the
        // failure shows as text in the activity's window instead, so result stays null.
        server.shutdown();
        login();
        Screens.await(() -> Screens.texts(view.getWindow().getDecorView()).contains("Network not Available"));
        assertEquals(null, result.get());
    }
}
