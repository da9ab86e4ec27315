/*
 * Adapts WebServiceProxy to the ActivationService interface. The Guice-injected ProxyConfiguration
 * and Properties go to the base class. Three overrides tell the base class how to build an
 * ActivationServiceStub, which property key to use and which endpoint URL to use by default. Each
 * supported operation passes its arguments unchanged and in the same order to the object returned
 * by getNewInner(), then hands back that object's response or RemoteException. Five operations
 * make no remote call and return null.
 */
package com.mathworks.matlab_login;

import com.google.inject.Inject;
import com.mathworks.internal.activationws.client.ActivationService;
import com.mathworks.internal.activationws.client.ActivationServiceStub;
import com.mathworks.internal.activationws.client.ArrayOfString;
import com.mathworks.internal.activationws.client.MWAActivateResponse;
import com.mathworks.internal.activationws.client.MWAAssociateResponse;
import com.mathworks.internal.activationws.client.MWACanActivateResponse;
import com.mathworks.internal.activationws.client.MWACreateProfileResponse;
import com.mathworks.internal.activationws.client.MWADeactivateResponse;
import com.mathworks.internal.activationws.client.MWAEnableHostedLicenseManagementResponse;
import com.mathworks.internal.activationws.client.MWAGenerateEntitlementResponse;
import com.mathworks.internal.activationws.client.MWAGetDefaultProductListResponse;
import com.mathworks.internal.activationws.client.MWAGetEntitlementResponse;
import com.mathworks.internal.activationws.client.MWAGetEntitlementsResponse;
import com.mathworks.internal.activationws.client.MWAGetLicenseManagementTypesResponse;
import com.mathworks.internal.activationws.client.MWAGetPeopleResponse;
import com.mathworks.internal.activationws.client.MWAMachineAttribute;
import com.mathworks.internal.activationws.client.MWAProfileResponse;
import com.mathworks.internal.activationws.client.MWARefreshRightsResponse;
import com.mathworks.internal.activationws.client.MWAValidateResponse;
import com.mathworks.mlwebservices.WSEndPoints;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webservices.urlmanager.UrlManager;

import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.axis2.AxisFault;

class ActivationServiceProxy extends WebServiceProxy<ActivationServiceStub> implements ActivationService {
	/**
	 * Guice supplies both arguments through constructor injection, and they are handed unchanged
	 * to WebServiceProxy.
	 */
	@Inject
	ActivationServiceProxy(final ProxyConfiguration proxyConfiguration, final Properties properties) {
		super(proxyConfiguration, properties);
	}

    /**
     * Builds a new ActivationServiceStub with its no-argument constructor and lets any AxisFault
     * from that constructor propagate instead of handling it here.
     */
    @Override
    protected ActivationServiceStub createStubInstance() throws AxisFault {
        return new ActivationServiceStub();
    }

    /**
     * Returns the constant "mwaws" as this proxy's property key, the same for every instance.
     */
    @Override
    protected String getPropertyKey() {
        return "mwaws";
    }

    /**
     * Looks up the activation service URL in WSEndPoints under UrlManager.ACTIVATION_SERVICE on
     * every call instead of caching it in a field.
     */
    @Override
    protected String getDefaultEndpointURL() {
        return WSEndPoints.getEndPointByKey(UrlManager.ACTIVATION_SERVICE);
    }

    /**
     * Like deactivate, validate and their ByEntitlementId variants, this takes two strings, an
     * int, the machine attribute array and two more strings, and forwards them in that order.
     */
    public MWARefreshRightsResponse refreshRights(final String s, final String s1, final int i, final MWAMachineAttribute[] mwaMachineAttributes, final String s2, final String s3) throws RemoteException {
		return getNewInner().refreshRights(s, s1, i, mwaMachineAttributes, s2, s3);
    }

    public MWAGetEntitlementsResponse getEntitlementByActivationKey(final String s, final String s1, final String s2, final String s3, final String s4) throws RemoteException {
		return getNewInner().getEntitlementByActivationKey(s, s1, s2, s3, s4);
    }

    /**
     * createProfileForOther and createProfile both take seven strings, but they return different
     * response types, MWAProfileResponse and MWACreateProfileResponse.
     */
    public MWAProfileResponse createProfileForOther(final String s, final String s1, final String s2, final String s3, final String s4, final String s5, final String s6) throws RemoteException {
		return getNewInner().createProfileForOther(s, s1, s2, s3, s4, s5, s6);
    }

    /**
     * This "All" variant reaches the service, while the similarly named
     * getEntitlementByControllingProductAndActivationKey with the same parameter types returns
     * null.
     */
    public MWAGetEntitlementsResponse getAllEntitlementByControllingProductAndActivationKey(final String s, final ArrayOfString arrayOfString, final String s1, final String s2, final String s3, final String s4) throws RemoteException {
		return getNewInner().getAllEntitlementByControllingProductAndActivationKey(s, arrayOfString, s1, s2, s3, s4);
    }

    public MWADeactivateResponse deactivate(final String s, final String s1, final int i, final MWAMachineAttribute[] mwaMachineAttributes, final String s2, final String s3) throws RemoteException {
		return getNewInner().deactivate(s, s1, i, mwaMachineAttributes, s2, s3);
    }

    /**
     * activateAnon and activateSelf forward to the service, whereas activateOther returns null
     * without any remote call.
     */
    public MWAActivateResponse activateAnon(final String s, final MWAMachineAttribute[] mwaMachineAttributes, final String s1, final String s2, final String s3, final String[] strings, final String s4, final String s5) throws RemoteException {
		return getNewInner().activateAnon(s, mwaMachineAttributes, s1, s2, s3, strings, s4, s5);
    }

    // Not supported by this proxy
    public MWAEnableHostedLicenseManagementResponse enableHostedLicenseManagement(String s, String s1, String s2, ArrayOfString arrayOfString, String s3, String s4) {
        return null;
    }

    // Not supported by this proxy
    public MWAActivateResponse activateOther(String s, String s1, String s2, String s3, ArrayOfString arrayOfString, MWAMachineAttribute[] mwaMachineAttributes, String s4, String s5, String s6, String[] strings, String s7, String s8) {
        return null;
    }

    public MWAValidateResponse validate(final String s, final String s1, final int i, final MWAMachineAttribute[] mwaMachineAttributes, final String s2, final String s3) throws RemoteException {
		return getNewInner().validate(s, s1, i, mwaMachineAttributes, s2, s3);
    }

    public MWAAssociateResponse associateSelf(final String s, final String s1, final String s2, final String s3, final String s4) throws RemoteException {
		return getNewInner().associateSelf(s, s1, s2, s3, s4);
    }

    public MWAGetEntitlementsResponse getEntitlementsByLicenseNumber(final String s, final String s1, final String s2, final String s3) throws RemoteException {
		return getNewInner().getEntitlementsByLicenseNumber(s, s1, s2, s3);
    }

    /**
     * Passes the string to the service's ping and returns its reply as is; a transport failure
     * surfaces as RemoteException.
     */
    public String ping(final String s) throws RemoteException {
		return getNewInner().ping(s);
    }

    // Not supported by this proxy
    public MWAGetEntitlementsResponse getEntitlementByControllingProductAndActivationKey(String s, ArrayOfString arrayOfString, String s1, String s2, String s3, String s4) {
        return null;
    }

    public MWAGetEntitlementResponse getEntitlementById(final String s, final String s1, final String s2, final String s3, final String s4) throws RemoteException {
		return getNewInner().getEntitlementById(s, s1, s2, s3, s4);
    }

    public MWAGetPeopleResponse getPeopleByEntitlementId(final String s, final int i, final int i1, final int i2, final String s1, final String s2) throws RemoteException {
		return getNewInner().getPeopleByEntitlementId(s, i, i1, i2, s1, s2);
    }

    public MWACreateProfileResponse createProfile(final String s, final String s1, final String s2, final String s3, final String s4, final String s5, final String s6) throws RemoteException {
		return getNewInner().createProfile(s, s1, s2, s3, s4, s5, s6);
    }

    // Not supported by this proxy
    public MWAGetLicenseManagementTypesResponse getLicenseManagementTypes(String s, int i, String s1, String s2) {
        return null;
    }

    /**
     * This is the one forwarding method with named parameters. AssociateUser calls it with the
     * stored token, the current entitlement id, the release string, the default locale and the
     * client string.
     */
    @Override
    public MWAAssociateResponse associateUser(final String token, final String entitlementId, final String release, final String locale, final String clientString) throws RemoteException {
        return getNewInner().associateUser(token, entitlementId, release, locale, clientString);
    }

    /**
     * Forwards to the service, while getEntitlementsByControllingProduct, with identical parameter
     * types, returns null.
     */
    public MWAGetEntitlementsResponse getAllEntitlementsByControllingProduct(final String s, final ArrayOfString arrayOfString, final String s1, final String s2, final String s3) throws RemoteException {
		return getNewInner().getAllEntitlementsByControllingProduct(s, arrayOfString, s1, s2, s3);
    }

    // Not supported by this proxy
    public MWAGetEntitlementsResponse getEntitlementsByControllingProduct(String s, ArrayOfString arrayOfString, String s1, String s2, String s3) {
        return null;
    }

    public MWADeactivateResponse deactivateByEntitlementId(final String s, final String s1, final int i, final MWAMachineAttribute[] mwaMachineAttributes, final String s2, final String s3) throws RemoteException {
		return getNewInner().deactivateByEntitlementId(s, s1, i, mwaMachineAttributes, s2, s3);
    }

    public MWAGenerateEntitlementResponse generateEntitlement(final String s, final String s1, final String s2, final String[] strings, final String s3, final String s4) throws RemoteException {
		return getNewInner().generateEntitlement(s, s1, s2, strings, s3, s4);
    }

    public MWACanActivateResponse canActivate(final String s, final String s1, final String s2, final String s3, final String s4) throws RemoteException {
		return getNewInner().canActivate(s, s1, s2, s3, s4);
    }

    public MWAGetEntitlementsResponse getEntitlements(final String s, final String s1, final String s2, final String s3) throws RemoteException {
		return getNewInner().getEntitlements(s, s1, s2, s3);
    }

    public MWARefreshRightsResponse refreshRightsByEntitlementId(final String s, final String s1, final int i, final MWAMachineAttribute[] mwaMachineAttributes, final String s2, final String s3) throws RemoteException {
		return getNewInner().refreshRightsByEntitlementId(s, s1, i, mwaMachineAttributes, s2, s3);
    }

    public MWAValidateResponse validateByEntitlementId(final String s, final String s1, final int i, final MWAMachineAttribute[] mwaMachineAttributes, final String s2, final String s3) throws RemoteException {
		return getNewInner().validateByEntitlementId(s, s1, i, mwaMachineAttributes, s2, s3);
    }

    public MWAActivateResponse activateSelf(final String s, final String s1, final String s2, final ArrayOfString arrayOfString, final MWAMachineAttribute[] mwaMachineAttributes, final String s3, final String s4, final String s5, final String[] strings, final String s6, final String s7) throws RemoteException {
		return getNewInner().activateSelf(s, s1, s2, arrayOfString, mwaMachineAttributes, s3, s4, s5, strings, s6, s7);
    }

    /**
     * Takes the same arguments as activateSelf plus one trailing string s8, all forwarded in
     * order.
     */
    public MWAActivateResponse activateSelfJIT(final String s, final String s1, final String s2, final ArrayOfString arrayOfString, final MWAMachineAttribute[] mwaMachineAttributes, final String s3, final String s4, final String s5, final String[] strings, final String s6, final String s7, final String s8) throws RemoteException {
		return getNewInner().activateSelfJIT(s, s1, s2, arrayOfString, mwaMachineAttributes, s3, s4, s5, strings, s6, s7, s8);
    }

    public MWAGetDefaultProductListResponse getDefaultProductList(final String s, final String s1, final String s2, final String s3, final String s4) throws RemoteException {
		return getNewInner().getDefaultProductList(s, s1, s2, s3, s4);
    }

}
