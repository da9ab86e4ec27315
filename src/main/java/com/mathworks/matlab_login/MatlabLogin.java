package com.mathworks.matlab_login;

import com.google.inject.AbstractModule;
import com.google.inject.Module;
import com.mathworks.fl.i18n.MwLocaleManagementSystem;
import com.mathworks.installservicehandler.InstallServiceHandlerFactory;
import com.mathworks.installservicehandler.InstallServiceHandlerUtilities;
import com.mathworks.installservicehandler.exception.InstallServiceBadConfigurationException;
import com.mathworks.installservicehandler.exception.InstallServiceHandlerInternalException;
import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.internal.activationws.client.ActivationService;
import com.mathworks.matlab_login.logging.Log;
import com.mathworks.matlabserver.connector.api.Connector;
import com.mathworks.messageservice.MessageServiceFactory;
import com.mathworks.services.lmgr.NativeLmgr;
import com.mathworks.util.ShutdownRuntimeException;
import com.mathworks.webservices.urlmanager.UrlManager;
import com.mathworks.webservices.urlmanager.UrlManagerFactory;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The MatlabLogin class manages the MATLAB login state and provides the page to be shown in an internal browser
 */

public final class MatlabLogin {

    /**
     * Classpath resource read through the class loader, which is why the path has no leading
     * slash.
     */
    private static final String SERVICES_CONFIG_FILE = "com/mathworks/matlab_login/resources/login_service_config.xml";

    /**
     * Shared empty array for results that carry no messages.
     */
    private static final LoginMessages[] NO_MESSAGES = new LoginMessages[0];

    /* Requested login levels, each handled by its LoginLevel implementation */
    public static final int LOGIN_LEVEL_0 = 0;

    public static final int LOGIN_LEVEL_1 = 1;

    public static final int LOGIN_LEVEL_2 = 2;

    public static final int LOGIN_LEVEL_3 = 3;

    public static final int LOGIN_LEVEL_4 = 4;

    /**
     * Stays 0 when the C++ API is in use, because staticInit then never reads the persisted level.
     */
    private static int currentLoginLevel;

    private static UserLoginInfo currentUserLoginInfo;

    private static String sessionId;

    /**
     * The only keys are LOGIN_LEVEL_0..4. A lookup with any other level returns null.
     */
    private static Map<Integer, LoginLevel> loginLevelHashMap = new HashMap<Integer, LoginLevel>();

    /**
     * Set only when staticInit finishes without a ShutdownRuntimeException. staticInit is called
     * only from the static initializer, so an interrupted init is not retried.
     */
    private static boolean initDone = false;

    private static boolean sIsCppLoginAvailable = false;

    private static Map<String, MATLABLoginLogoutHandler> registeredClientsMap = Collections.synchronizedMap(new HashMap<String, MATLABLoginLogoutHandler>());

    private static Map<String, StatusUpdateListener> statusListenerMap = Collections.synchronizedMap(new HashMap<String, StatusUpdateListener>());

    /**
     * Set only after a successful init, so a failed attempt is tried again on the next call.
     */
    private static boolean servicesAlreadyInitialized = false;

    static {
        staticInit();
    }

    private MatlabLogin() {
        // No public constructor
    }

    /**
     * Init login modules
     */
    private static void staticInit() {
        if (!initDone) {
            loginLevelHashMap.put(LOGIN_LEVEL_0, new LoginLevel0Impl());
            loginLevelHashMap.put(LOGIN_LEVEL_1, new LoginLevel1Impl());
            loginLevelHashMap.put(LOGIN_LEVEL_2, new LoginLevel2Impl());
            loginLevelHashMap.put(LOGIN_LEVEL_3, new LoginLevel3Impl());
            loginLevelHashMap.put(LOGIN_LEVEL_4, new LoginLevel4Impl());

            try {
                // When native login is available, every public operation delegates to NativeLogin.
                // Otherwise the Java state below is used. If the C++ API is in use but native
                // login is not, nothing is read here: the user info loads lazily and sessionId
                // stays null until getInfoToCallEmbeddedLogin sets it.
                if (JniUtil.isUsingCppApi()) {
                    sIsCppLoginAvailable = NativeLogin.isCppLoginAvailable();
                } else {
                    currentUserLoginInfo = PersistLoginInfo.readUserLoginInfo();
                    currentLoginLevel = PersistLoginInfo.readLoginLevel();
                    sessionId = UUID.randomUUID().toString();
                }

                initDone = true;
            } catch (ShutdownRuntimeException e) {
                // Silently eat it now; initialization stays incomplete.
            }
        }
    }

    // Initialize service may be called several times in a session from different places,
    // it will be simply ignored from 2nd or later calls.

    /**
     * Create install service client and init with given config file
     */
    public static void initializeLoginServices(boolean useConnector) {
        // A connector failure is rethrown, and service configuration is then not attempted.
        if (useConnector) {
            try {
                Connector.ensureServiceOn();
            } catch (Exception ex) {
                Log.getInstance().getLogger().fine("Connector Initialization Error: " + ex.getClass().getName() + " : " + ex.getMessage());
                throw new InstallServiceHandlerInternalException(ex);
            }
        }

        initializeLoginServices();
    }

    /**
     * Create install service client and init with given config file
     */
    public static void initializeLoginServices() {
        if (!servicesAlreadyInitialized) {
            try {
                // getResource returns null for a missing config file. The resulting
                // NullPointerException is caught below, and the flag stays false.
                URI uri = MatlabLogin.class.getClassLoader().getResource(SERVICES_CONFIG_FILE).toURI();
                InstallServiceHandlerFactory.init(new URL[]{uri.toURL()});
                servicesAlreadyInitialized = true;
            } catch (URISyntaxException | MalformedURLException| NullPointerException ex) {
                // Ignored; services stay uninitialized.
            }catch (InstallServiceBadConfigurationException ex) {
                Log.getInstance().getLogger().fine("Service Initialization Exception: " + ex.getClass().getName() + " : " + ex.getMessage());
                // A bad configuration is rethrown unchecked, and servicesAlreadyInitialized stays
                // false.
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Get the page to be loaded internal browser
     *
     * @return URL to be loaded in the internal browser
     */
    public static String getLoginURLToBeLoadedInIFrame() {
        // Relative path, resolved by the caller's browser.
        return "toolbox/matlab/matlab_login_framework/web/index.html";
    }

    /**
     * Queries current MATLAB login status with the default associate user behaviour.
     *
     * @param reqLoginLevel Requested Login Level. One of
     *                      1) LOGIN_LEVEL_0
     *                      2) LOGIN_LEVEL_1
     *                      3) LOGIN_LEVEL_2
     *                      4) LOGIN_LEVEL_3
     *                      5) LOGIN_LEVEL_4
     * @param clientAppName Client application Name
     * @return Login Information. Valid logInStatus and Error Message (if there is an error) will be
     * returned for the Requested Login Level
     */
    public static LoginInfo isUserLoggedIn(int reqLoginLevel, String clientAppName) throws Exception {
        // An empty module overrides nothing, so the defaults from MyAbstractModule apply.
        return isUserLoggedIn(reqLoginLevel, clientAppName, new AbstractModule() {
            @Override
            protected void configure() {
                // Nothing to be configured, using default implementation
            }
        });
    }

    /**
     * Queries current MATLAB login status, making an associate user call if needed.
     *
     * @param reqLoginLevel Requested Login Level. One of
     *                      1) LOGIN_LEVEL_0
     *                      2) LOGIN_LEVEL_1
     *                      3) LOGIN_LEVEL_2
     *                      4) LOGIN_LEVEL_3
     *                      5) LOGIN_LEVEL_4
     * @param clientAppName Client application Name
     * @param associate     Whether to perform associate user call when query successfully
     * @return Login Information. Valid logInStatus and Error Message (if there is an error) will be
     * returned for the Requested Login Level
     */
    public static LoginInfo isUserLoggedIn(int reqLoginLevel, String clientAppName, boolean associate) throws Exception {
        return isUserLoggedIn(reqLoginLevel, clientAppName, associate, new AbstractModule() {
            @Override
            protected void configure() {
                // Nothing to be configured, using default implementation
            }
        });
    }

    /**
     * Queries current MATLAB login status with modules to inject service implementations.
     *
     * @param reqLoginLevel Requested Login Level. One of
     *                      1) LOGIN_LEVEL_0
     *                      2) LOGIN_LEVEL_1
     *                      3) LOGIN_LEVEL_2
     *                      4) LOGIN_LEVEL_3
     *                      5) LOGIN_LEVEL_4
     * @param clientAppName Client application Name
     * @param module    See #{@link Module}
     * @return Login Information. Valid logInStatus and Error Message (if there is an error) will be
     * returned for the Requested Login Level
     */
    public static LoginInfo isUserLoggedIn(int reqLoginLevel, String clientAppName, Module module) throws Exception {
        // This overload always requests the associate call.
        return isUserLoggedIn(reqLoginLevel, clientAppName, true, module);
    }

    /**
     * Queries current MATLAB login status with modules to inject service implementations.
     *
     * @param reqLoginLevel Requested Login Level. One of
     *                      1) LOGIN_LEVEL_0
     *                      2) LOGIN_LEVEL_1
     *                      3) LOGIN_LEVEL_2
     *                      4) LOGIN_LEVEL_3
     *                      5) LOGIN_LEVEL_4
     * @param clientAppName Client application Name
     * @param associate Whether to perform associate user call when query successfully
     * @param module See #{@link Module}
     * @return Login Information. Valid logInStatus and Error Message (if there is an error) will be
     * returned for the Requested Login Level
     */
    public static LoginInfo isUserLoggedIn(int reqLoginLevel, String clientAppName, boolean associate, Module module) throws Exception {
        return checkUsersLoggedInState(reqLoginLevel, clientAppName, associate, module);
    }

    private static LoginInfo checkUsersLoggedInState(int reqLoginLevel, String clientAppName, boolean associate, Module module) throws Exception {

        LoginInfo loginInfo;

        if (sIsCppLoginAvailable) {
            try {
                loginInfo = NativeLogin.getLoginInfo(clientAppName, reqLoginLevel);
            } catch (ShutdownRuntimeException e) {
                // On shutdown, reports not logged in with the last known Java-side level.
                loginInfo = new LoginInfo(false, NO_MESSAGES, new UserLoginInfo(), currentLoginLevel);
            }
        } else {

            Task<LoginInfo> task = (activationServiceInstance, authenticationWSClientInstance) -> {
                // Falls back to the persisted info when nothing is held in memory.
                UserLoginInfo userLoginInfo = getCurrentUserLoginInfo();
                setCurrentUserLoginInfo(userLoginInfo);

                LoginInfo internalLoginInfo = new LoginInfo(false, NO_MESSAGES, userLoginInfo, currentLoginLevel);

                // The cached level gates the service call. For example, with a current level of 2,
                // a request for 3 returns not logged in without any server call, while a request
                // for 1 is handled by LoginLevel1Impl.
                if (currentLoginLevel >= reqLoginLevel) {
                    // reqLoginLevel must be one of LOGIN_LEVEL_0..4; any other value that passes
                    // the check gets null here.
                    LoginLevel loginLevelObject = loginLevelHashMap.get(reqLoginLevel);
                    internalLoginInfo = loginLevelObject.getLoginInfo(userLoginInfo, clientAppName, sessionId,
                            currentLoginLevel, authenticationWSClientInstance);

                    // If associate user, do an additional call in the background
                    associateUser(clientAppName, associate, activationServiceInstance, internalLoginInfo);
                }

                return internalLoginInfo;
            };

            loginInfo = new LoginWorkspace<LoginInfo>().executeTask(task, module);

        }
        return loginInfo;
    }

    /**
     * If login succeeded, update the login level and, if requested, associate the user on a daemon thread.
     */
    private static void associateUser(String clientAppName, boolean associate, ActivationService
            activationServiceInstance, LoginInfo loginInfo) {
        if (loginInfo.getLogInStatus()) {
            // A successful check adopts the level reported by the level implementation, which may
            // differ from the requested one.
            currentLoginLevel = loginInfo.getLoginLevel();

            if (associate) {
                AssociateUser associateUser = new AssociateUser(clientAppName, activationServiceInstance, loginInfo.getToken());
                // Runs on a daemon thread so a pending association never keeps the JVM alive. The
                // result is not awaited, and any exception stays inside the discarded Future.
                ExecutorService executorService = Executors.newSingleThreadExecutor(runnable -> {
                    Thread associateThread = new Thread(runnable, "Associate User call");
                    associateThread.setDaemon(true);
                    return associateThread;
                });
                executorService.submit(associateUser);
                // The thread ends once the association is done.
                executorService.shutdown();
            }
        }
    }

    /**
     * Whether MATLAB can log out without data loss.
     *
     * @return true if all registered clients allow logout,
     * false if any client refuses or the check times out
     */
    public static boolean shouldLogout() throws Exception {
        // Handlers are polled on a separate thread so that a slow canLogout cannot hold the caller
        // past the timeout. The first refusal ends the loop, and an empty registry allows logout.
        // An exception thrown by a handler reaches the caller as an ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        Future<Boolean> future = executor.submit(() -> {
            for (Map.Entry<String, MATLABLoginLogoutHandler> registeredClient : new ArrayList<>(registeredClientsMap.entrySet())) {
                if (!registeredClient.getValue().canLogout()) {
                    return false;
                }
            }
            return true;
        });

        try {
            // A 2 secs timeout for the clients to answer
            return future.get(2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | TimeoutException ignored) {
            // Interrupts the polling thread. A handler that ignores interruption keeps running.
            future.cancel(true);
            return false;
        } finally {
            // Runs on every exit path, so the executor thread does not linger after a result or a
            // timeout.
            executor.shutdown();
        }
    }

    /**
     * Log out and remove saved login information.
     */
    public static LoginInfo logout() throws Exception {
        return logout( new AbstractModule() {
            @Override
            protected void configure() {
                // Nothing to be configured, using default implementation
            }
        } );
    }

    static LoginInfo logout(Module module) throws Exception {

        LoginInfo loginInfo;
        if (sIsCppLoginAvailable) {
            try{
                NativeLogin.logout();
                loginInfo = NativeLogin.getPersistedLoginData();
            } catch (ShutdownRuntimeException e){
                // On shutdown, reports logged out at level 0.
                loginInfo = new LoginInfo( false, NO_MESSAGES, new UserLoginInfo(), LOGIN_LEVEL_0 );
            }
        } else {
            Task<LoginInfo> task = (activationServiceInstance, authenticationWSClientInstance) -> {
                // logoutComplete callbacks run concurrently with the state reset below and are not
                // awaited, so a handler may see the state before or after it is cleared.
                Thread thread = new Thread(MatlabLogin::notifyLogoutComplete);
                thread.setDaemon(true);
                thread.start();
                // Persisted data is cleared before memory. With memory null,
                // getCurrentUserLoginInfo rereads storage, and clearing storage first keeps that
                // reread from restoring the old identity.
                PersistLoginInfo.clearPersistedLoginInfo();
                setCurrentUserLoginInfo(null);
                currentLoginLevel = LOGIN_LEVEL_0; // Reset to zero for logout

                LoginInfo logoutInfo = new LoginInfo(false, NO_MESSAGES,
                        getCurrentUserLoginInfo(), currentLoginLevel);
                notifyStatusUpdated(logoutInfo);
                return logoutInfo;
            };

            loginInfo = new LoginWorkspace<LoginInfo>().executeTask(task, module);
        }
        return loginInfo;
    }

    /**
     * @param remember whether the identity has to be persisted or only cached
     */
    public static LoginInfo persistIdentity(String identityToken, String accessToken, String firstName, String lastName, String emailAddress, String userID, String profileID, String cachedUsername, String displayName, int loginLevel, boolean remember) throws Exception {
        return persistIdentity(identityToken, accessToken, firstName, lastName, emailAddress, userID, profileID, cachedUsername, displayName, loginLevel, remember, new AbstractModule() {
            @Override
            protected void configure() {
                // Nothing to be configured, using default implementation
            }
        });
    }

    public static LoginInfo saveCacheLoginInfo(String firstName, String lastName, String emailAddress, String userID, String accessToken, String profileID, int loginLevel, boolean remember, String cachedUsername, String displayName) throws Exception {
        return saveCacheLoginInfo(firstName, lastName, emailAddress, userID, accessToken, profileID, loginLevel, remember, cachedUsername, displayName, new AbstractModule() {
            @Override
            protected void configure() {
                // Nothing to be configured, using default implementation
            }
        });
    }



    public static LoginInfo persistIdentity(String identityToken, String accessToken, String firstName, String lastName, String emailAddress, String userID, String profileID, String cachedUsername, String displayName, int loginLevel, boolean remember, Module... modules) throws Exception {

        LoginInfo loginInfo;
        if (sIsCppLoginAvailable) {
            try{
                loginInfo = NativeLogin.persistIdentity(identityToken, accessToken, firstName, lastName, emailAddress, userID, profileID, cachedUsername, displayName, remember, loginLevel);
            } catch (ShutdownRuntimeException e){
                loginInfo = new LoginInfo( false, NO_MESSAGES, new UserLoginInfo(), loginLevel);
            }
        } else {
            Task<LoginInfo> task = (activationServiceInstance, authenticationWSClientInstance) -> {
                LoginInfo internalLoginInfo;
                // Levels 0 and 1 carry no identity. They change nothing and return not logged in
                // with the current state, but listeners are still notified.
                if (loginLevel > LOGIN_LEVEL_1) {
                    // sessionId comes from staticInit or from the last getInfoToCallEmbeddedLogin
                    // call.
                    UserLoginInfo userLoginInfo = new UserLoginInfo(firstName, lastName, emailAddress, userID, identityToken, accessToken, profileID,
                            sessionId, cachedUsername, displayName, remember);
                    // loginLevel must be 2, 3 or 4 here, since the map holds nothing above 4.
                    LoginLevel loginLevelObject = loginLevelHashMap.get(loginLevel);
                    internalLoginInfo = new LoginInfo(true, NO_MESSAGES, userLoginInfo, loginLevel);
                    // Persist only if the user asks to be remembered
                    if (remember) {
                        loginLevelObject.persistLoginInfo(userLoginInfo, loginLevel);
                    } else {
                        // Removes any identity remembered earlier so that it is not read back at
                        // the next start.
                        PersistLoginInfo.removePersistedLoginInfo();
                    }
                    setCurrentUserLoginInfo(userLoginInfo);
                    currentLoginLevel = loginLevel;
                } else {
                    UserLoginInfo userLoginInfo = getCurrentUserLoginInfo();
                    internalLoginInfo = new LoginInfo(false, NO_MESSAGES,
                            userLoginInfo, currentLoginLevel);
                }
                notifyStatusUpdated(internalLoginInfo);
                return internalLoginInfo;
            };

            loginInfo = new LoginWorkspace<LoginInfo>().executeTask(task, modules);
        }

        return loginInfo;
    }

    public static LoginInfo saveCacheLoginInfo(String firstName, String lastName, String emailAddress, String userID, String accessToken, String profileID, int loginLevel, boolean remember, String cachedUsername, String displayName, Module... modules) throws Exception {

        LoginInfo loginInfo;
        if (sIsCppLoginAvailable) {
            try{
                // remember and cachedUsername are not passed to the native call.
                loginInfo = NativeLogin.impersonate(accessToken, firstName, lastName, emailAddress, userID, profileID, displayName, loginLevel);
            } catch (ShutdownRuntimeException e){
                loginInfo = new LoginInfo( false, NO_MESSAGES, new UserLoginInfo(), loginLevel);
            }
        } else {
            Task<LoginInfo> task = (activationServiceInstance, authenticationWSClientInstance) -> {
                LoginInfo internalLoginInfo;
                if (loginLevel > LOGIN_LEVEL_1) {
                    UserLoginInfo userLoginInfo = new UserLoginInfo(firstName, lastName, emailAddress, userID, "", accessToken, profileID, sessionId, cachedUsername, displayName, remember);
                    // loginLevel must be 2, 3 or 4 here, since the map holds nothing above 4.
                    LoginLevel loginLevelObject = loginLevelHashMap.get(loginLevel);
                    internalLoginInfo = new LoginInfo(true, NO_MESSAGES, userLoginInfo, loginLevel);
                    // Persist only if the user asks to be remembered
                    if (remember) {
                        loginLevelObject.persistLoginInfo(userLoginInfo, loginLevel);
                    } else {
                        // Removes any identity remembered earlier so that it is not read back at
                        // the next start.
                        PersistLoginInfo.removePersistedLoginInfo();
                    }
                    setCurrentUserLoginInfo(userLoginInfo);
                    currentLoginLevel = loginLevel;
                } else {
                    UserLoginInfo userLoginInfo = getCurrentUserLoginInfo();
                    internalLoginInfo = new LoginInfo(false, NO_MESSAGES,
                            userLoginInfo, currentLoginLevel);
                }
                notifyStatusUpdated(internalLoginInfo);
                return internalLoginInfo;
            };

            loginInfo = new LoginWorkspace<LoginInfo>().executeTask(task, modules);
        }

        return loginInfo;
    }


    /**
     * Provides parameters for embedded login call.
     *
     * @return login call parameters
     */
    public static EmbeddedLoginInfo getInfoToCallEmbeddedLogin() {
        if (sIsCppLoginAvailable) {
            try{
                return NativeLogin.getEmbeddedLoginInfo();
            } catch (ShutdownRuntimeException e){
                // On shutdown, returns all-empty fields without trying the Java path.
                return new EmbeddedLoginInfo( "", "", "", "", "", "", "", "",
                        NO_MESSAGES);
            } catch (Exception e) {
                // Any other native failure is only logged, and the parameters are then built on
                // the Java side below.
                Log.getInstance().getLogger().fine("Failed getting embedded LoginInfo: " + e.getClass().getName() + " : " + e.getMessage());

            }
        }
        String release = InstutilResourceKeys.RELEASE.getString();
        String locale = MwLocaleManagementSystem.getGlobalLocale(MwLocaleManagementSystem.MwLocaleCategory.messages).toString();
        String requestId = UUID.randomUUID().toString();
        String version = "2";
        UrlManager urlManager = UrlManagerFactory.createUrlManager();
        String signinBaseUrl = urlManager.getUrl(UrlManager.EMBEDDED_SIGNIN);
        // For example, base B and locale en_US give "B/v2/login.html?locale=en_US". The version
        // segment and the returned version field share one value.
        String signinUrl = signinBaseUrl + "/v" + version + "/login.html?locale=" + locale;
        String platform = new PlatformImpl().getArchString();

        String entitlementId = "";
        String sourceId = "";
        // If the entitlement lookup throws, the source id is not read either, and both stay empty.
        try {
            entitlementId = NativeLmgr.getCurrentMATLABEntitlementId();
            sourceId = PersistLoginInfo.getOrCreateSourceId();
        } catch (ShutdownRuntimeException e){
            // Ignored; the ids stay empty.
        }

        // From here on, persistIdentity, saveCacheLoginInfo and the level checks use this source
        // id as the session id. It is empty if the lookup above failed.
        sessionId = sourceId;

        return new EmbeddedLoginInfo(locale, requestId, signinUrl, release,
                platform, entitlementId, sourceId, version,
                NO_MESSAGES);
    }

    /**
     * Register a client for logout
     *
     * @param clientName    Client name to register
     * @param logoutHandler Handler to callback logout events (can refuse logout, cleaning up)
     */
    public static void registerLogoutHandler(String clientName, MATLABLoginLogoutHandler logoutHandler) {
        // Registering a name again replaces the previous handler.
        registeredClientsMap.put(clientName, logoutHandler);
    }

    /**
     * Unregister a client for logout
     *
     * @param clientName Client name to unregister
     */
    public static void unregisterLogoutHandler(String clientName) {
        registeredClientsMap.remove(clientName);
    }

    /**
     * get the current user login info in memory, reading the persisted one if none is set
     */
    private static UserLoginInfo getCurrentUserLoginInfo() {
        if (null == currentUserLoginInfo) {
            currentUserLoginInfo = PersistLoginInfo.readUserLoginInfo();
        }
        return currentUserLoginInfo;
    }

    /**
     * set the current user login info in memory
     */
    private static void setCurrentUserLoginInfo(UserLoginInfo userLoginInfo) {
        currentUserLoginInfo = userLoginInfo;
    }

    /**
     * Notify registered MATLAB clients that logout is complete.
     */
    public static void notifyLogoutComplete() {
        // Handlers run one after another; an exception from one stops the remaining handlers.
        for (Map.Entry<String, MATLABLoginLogoutHandler> listenerInfo : new ArrayList<>(registeredClientsMap.entrySet())) {
            listenerInfo.getValue().logoutComplete();
        }
    }

    public static void notifyStatusUpdated(LoginInfo info) {
        // Let the JAVA listeners know!
        for (Map.Entry<String, StatusUpdateListener> listenerInfo : new ArrayList<>(statusListenerMap.entrySet())) {
            try {
                listenerInfo.getValue().updateStatus();
            } catch (Throwable ex) {
                // Eat the Exception! A listener should not be able to break this code
            }
        }
        // Let the Web listeners know!
        String resultJSON = InstallServiceHandlerUtilities.convertPojoToJson(info);

        try {
            MessageServiceFactory.getMessageService().publish("/LoginChannel", resultJSON);
        } catch (Exception ex) {
            Log.getInstance().getLogger().fine("Exception while publishing to login information: " + ex.getClass().getName() + " : " + ex.getMessage());
        }
    }

    public static void addStatusUpdateListener(String clientName,
                                        StatusUpdateListener statusListener) {
        // Adding a name again replaces the previous listener.
        statusListenerMap.put(clientName, statusListener);
    }

    public static void removeStatusUpdateListener(String clientName) {
        statusListenerMap.remove(clientName);
    }

}
