/*
 * Stand-in for the host's install-service type: marks a class whose public methods take and
 * return JSON text and that the handler creates from a configuration file.
 */
package com.mathworks.installservicehandler;

public interface InstallService {
}
