/*
 * Base for wrappers around an Axis2 stub that build a fresh stub on demand and set its endpoint,
 * timeout and proxy options. Subclasses supply the stub, the property key naming its endpoint and
 * a fallback URL. getNewInner stores the new stub as inner before configureOptions reads it, so
 * the two steps must stay in that order.
 */
package com.mathworks.matlab_login;

import com.mathworks.mlwebservices.BaseOptionsConfigurator;
import com.mathworks.mlwebservices.webproxy.ProxyOptionsConfigurator;
import com.mathworks.webproxy.ProxyConfiguration;

import java.util.Properties;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.Stub;

abstract class WebServiceProxy<T extends Stub>
{
  private final ProxyConfiguration proxyConfiguration;
  private final Properties props;
  private T inner;

  WebServiceProxy(ProxyConfiguration proxyConfiguration, Properties props)
  {
    this.proxyConfiguration = proxyConfiguration;
    this.props = props;
  }

  protected T getNewInner() throws AxisFault
  {
      this.inner = this.createStubInstance();
      this.configureOptions();
      return this.inner;
  }

  protected abstract T createStubInstance() throws AxisFault;

  protected abstract String getPropertyKey();

  protected abstract String getDefaultEndpointURL();

  private void configureOptions()
  {
      Options options = this.inner._getServiceClient().getOptions();
      String endpointURL = this.getEndpointURL();
      (new BaseOptionsConfigurator(endpointURL, this.getTimeOut())).configureOptions(options);
      (new ProxyOptionsConfigurator(this.proxyConfiguration, endpointURL)).configureOptions(options);
  }

  private long getTimeOut()
  {
      long timeOut;

      try
      {
          // A missing wsTimeout property yields 20000, and text that does not parse as a long,
          // such as "abc", also falls back to 20000.
          timeOut = Long.parseLong(this.props.getProperty("wsTimeout", String.valueOf(20000)));
      } catch (NumberFormatException e)
      {
          timeOut = 20000L;
      }

      return timeOut;
  }

  private String getEndpointURL()
  {
      // The subclass key is looked up in props, and the default URL is used when that key is
      // absent.
      return this.props.getProperty(this.getPropertyKey(), this.getDefaultEndpointURL());
  }
}
