/*
 * Stand-in for the host's install-service handler: reads configuration files of the form
 * <services><service name="..." class="..."/></services>, creates each service and keeps it by
 * name for the host to route requests to.
 */
package com.mathworks.installservicehandler;

import com.mathworks.installservicehandler.exception.InstallServiceBadConfigurationException;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class InstallServiceHandlerFactory {
    private static final Map<String, InstallService> SERVICES = new ConcurrentHashMap<>();

    private InstallServiceHandlerFactory() {
    }

    public static void init(URL[] configFiles) throws InstallServiceBadConfigurationException {
        for (URL configFile : configFiles) {
            try (InputStream in = configFile.openStream()) {
                NodeList services = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("service");
                for (int i = 0; i < services.getLength(); i++) {
                    Element service = (Element) services.item(i);
                    SERVICES.put(service.getAttribute("name"), Class.forName(service.getAttribute("class"))
                            .asSubclass(InstallService.class).getDeclaredConstructor().newInstance());
                }
            } catch (Exception e) {
                throw new InstallServiceBadConfigurationException(configFile + ": " + e);
            }
        }
    }

    /** The service registered under this name, or null. */
    public static InstallService getService(String name) {
        return SERVICES.get(name);
    }
}
