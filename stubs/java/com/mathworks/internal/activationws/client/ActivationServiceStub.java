/*
 * Stand-in for the licence server's (activation web service's) Axis2 stub. It is made with a
 * ServiceClient whose options the caller configures, and every operation is refused: it throws an
 * AxisFault that names the operation and the endpoint address from those options.
 */
package com.mathworks.internal.activationws.client;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;

public class ActivationServiceStub extends Stub {
    public ActivationServiceStub() throws AxisFault {
        _serviceClient = new ServiceClient();
    }

    /**
     * A generated Axis2 stub sends each operation to its endpoint and returns the reply; this one
     * never sends a request, so no response object is ever built.
     */
    private AxisFault refuse(String operation) {
        return new AxisFault("The licence server refused " + operation + " at " + _serviceClient.getOptions().getTo().getAddress());
    }

    public MWARefreshRightsResponse refreshRights(String s, String s1, int i, MWAMachineAttribute[] mwaMachineAttributes, String s2, String s3) throws AxisFault {
        throw refuse("refreshRights");
    }

    public MWAGetEntitlementsResponse getEntitlementByActivationKey(String s, String s1, String s2, String s3, String s4) throws AxisFault {
        throw refuse("getEntitlementByActivationKey");
    }

    public MWAProfileResponse createProfileForOther(String s, String s1, String s2, String s3, String s4, String s5, String s6) throws AxisFault {
        throw refuse("createProfileForOther");
    }

    public MWAGetEntitlementsResponse getAllEntitlementByControllingProductAndActivationKey(String s, ArrayOfString arrayOfString, String s1, String s2, String s3, String s4) throws AxisFault {
        throw refuse("getAllEntitlementByControllingProductAndActivationKey");
    }

    public MWADeactivateResponse deactivate(String s, String s1, int i, MWAMachineAttribute[] mwaMachineAttributes, String s2, String s3) throws AxisFault {
        throw refuse("deactivate");
    }

    public MWAActivateResponse activateAnon(String s, MWAMachineAttribute[] mwaMachineAttributes, String s1, String s2, String s3, String[] strings, String s4, String s5) throws AxisFault {
        throw refuse("activateAnon");
    }

    public MWAValidateResponse validate(String s, String s1, int i, MWAMachineAttribute[] mwaMachineAttributes, String s2, String s3) throws AxisFault {
        throw refuse("validate");
    }

    public MWAAssociateResponse associateSelf(String s, String s1, String s2, String s3, String s4) throws AxisFault {
        throw refuse("associateSelf");
    }

    public MWAGetEntitlementsResponse getEntitlementsByLicenseNumber(String s, String s1, String s2, String s3) throws AxisFault {
        throw refuse("getEntitlementsByLicenseNumber");
    }

    public String ping(String s) throws AxisFault {
        throw refuse("ping");
    }

    public MWAGetEntitlementResponse getEntitlementById(String s, String s1, String s2, String s3, String s4) throws AxisFault {
        throw refuse("getEntitlementById");
    }

    public MWAGetPeopleResponse getPeopleByEntitlementId(String s, int i, int i1, int i2, String s1, String s2) throws AxisFault {
        throw refuse("getPeopleByEntitlementId");
    }

    public MWACreateProfileResponse createProfile(String s, String s1, String s2, String s3, String s4, String s5, String s6) throws AxisFault {
        throw refuse("createProfile");
    }

    public MWAAssociateResponse associateUser(String s, String s1, String s2, String s3, String s4) throws AxisFault {
        throw refuse("associateUser");
    }

    public MWAGetEntitlementsResponse getAllEntitlementsByControllingProduct(String s, ArrayOfString arrayOfString, String s1, String s2, String s3) throws AxisFault {
        throw refuse("getAllEntitlementsByControllingProduct");
    }

    public MWADeactivateResponse deactivateByEntitlementId(String s, String s1, int i, MWAMachineAttribute[] mwaMachineAttributes, String s2, String s3) throws AxisFault {
        throw refuse("deactivateByEntitlementId");
    }

    public MWAGenerateEntitlementResponse generateEntitlement(String s, String s1, String s2, String[] strings, String s3, String s4) throws AxisFault {
        throw refuse("generateEntitlement");
    }

    public MWACanActivateResponse canActivate(String s, String s1, String s2, String s3, String s4) throws AxisFault {
        throw refuse("canActivate");
    }

    public MWAGetEntitlementsResponse getEntitlements(String s, String s1, String s2, String s3) throws AxisFault {
        throw refuse("getEntitlements");
    }

    public MWARefreshRightsResponse refreshRightsByEntitlementId(String s, String s1, int i, MWAMachineAttribute[] mwaMachineAttributes, String s2, String s3) throws AxisFault {
        throw refuse("refreshRightsByEntitlementId");
    }

    public MWAValidateResponse validateByEntitlementId(String s, String s1, int i, MWAMachineAttribute[] mwaMachineAttributes, String s2, String s3) throws AxisFault {
        throw refuse("validateByEntitlementId");
    }

    public MWAActivateResponse activateSelf(String s, String s1, String s2, ArrayOfString arrayOfString, MWAMachineAttribute[] mwaMachineAttributes, String s3, String s4, String s5, String[] strings, String s6, String s7) throws AxisFault {
        throw refuse("activateSelf");
    }

    public MWAActivateResponse activateSelfJIT(String s, String s1, String s2, ArrayOfString arrayOfString, MWAMachineAttribute[] mwaMachineAttributes, String s3, String s4, String s5, String[] strings, String s6, String s7, String s8) throws AxisFault {
        throw refuse("activateSelfJIT");
    }

    public MWAGetDefaultProductListResponse getDefaultProductList(String s, String s1, String s2, String s3, String s4) throws AxisFault {
        throw refuse("getDefaultProductList");
    }
}
