// Stand-in for the MSA/MIIT OAID SDK (msa_mdid, vendor AAR with native code, not served): the device identifiers it reports.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();
}
