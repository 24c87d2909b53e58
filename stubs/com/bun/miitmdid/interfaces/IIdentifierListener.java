// Stand-in for the MSA/MIIT OAID SDK (msa_mdid, vendor AAR with native code, not served): the result callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier supplier);
}
