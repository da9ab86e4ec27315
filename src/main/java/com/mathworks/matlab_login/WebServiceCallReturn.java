/*
 * Result of a web service call: a success flag, the messages produced and the returned value. The
 * messages are held as a list view of the given array and copied into a new array on each
 * getLoginMessages call.
 */
package com.mathworks.matlab_login;

import java.util.Arrays;
import java.util.List;

public class WebServiceCallReturn<V>
{
  private boolean returnValue;
  private List<LoginMessages> loginMessages;
  private V returnObject;

  WebServiceCallReturn(final boolean returnValue, final LoginMessages[] loginMessages, final V returnObject)
  {
    this.returnValue = returnValue;
    this.loginMessages = Arrays.asList(loginMessages);
    this.returnObject = returnObject;
  }

  public boolean isReturnValue() {
    return returnValue;
  }

  public LoginMessages[] getLoginMessages() {
    return this.loginMessages.toArray(new LoginMessages[this.loginMessages.size()]);
  }

  public V getReturnObject() {
    return returnObject;
  }
}
