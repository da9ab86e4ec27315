/*
 * The module's start, doing the host's part: it initializes the login services, takes the login
 * service that the install-service handler created from the configuration, registers a logout
 * handler and a status listener, subscribes to /LoginChannel, then answers requests read from
 * standard input, "<method> <json>" a line, until the input ends.
 */

import com.mathworks.installservicehandler.InstallService;
import com.mathworks.installservicehandler.InstallServiceHandlerFactory;
import com.mathworks.matlab_login.MATLABLoginLogoutHandler;
import com.mathworks.matlab_login.MatlabLogin;
import com.mathworks.messageservice.MessageServiceFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

public class LoginExample {
    public static void main(String[] args) throws Exception {
        MatlabLogin.initializeLoginServices();
        InstallService loginService = InstallServiceHandlerFactory.getService("login");

        MatlabLogin.registerLogoutHandler("example", new MATLABLoginLogoutHandler() {
            @Override
            public boolean canLogout() {
                return true;
            }

            @Override
            public void logoutComplete() {
                System.out.println("logoutComplete called");
            }
        });
        MatlabLogin.addStatusUpdateListener("example", () -> System.out.println("status listener called"));
        MessageServiceFactory.getMessageService().subscribe("/LoginChannel", message -> System.out.println("/LoginChannel: " + message));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] request = line.trim().split("\\s+", 2);
            if (request[0].isEmpty()) {
                continue;
            }
            try {
                Object reply = loginService.getClass().getMethod(request[0], String.class)
                        .invoke(loginService, request.length > 1 ? request[1] : "{}");
                System.out.println(reply);
            } catch (InvocationTargetException e) {
                System.out.println("error: " + e.getCause());
            } catch (ReflectiveOperationException e) {
                System.out.println("error: no such request " + request[0]);
            }
        }
    }
}
