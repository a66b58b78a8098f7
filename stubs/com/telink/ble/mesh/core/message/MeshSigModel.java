// Stand-in for the Telink BLE mesh SDK (com.telink.ble.mesh, not served): only the members the app calls.
package com.telink.ble.mesh.core.message;

public enum MeshSigModel {
    SIG_MD_FW_UPDATE_S(0x1402), SIG_MD_FW_UPDATE_C(0x1403), SIG_MD_FW_DISTRIBUT_S(0x1404),
    SIG_MD_BLOB_TRANSFER_S(0x1400), SIG_MD_BLOB_TRANSFER_C(0x1401);

    public final int modelId;

    MeshSigModel(int modelId) { this.modelId = modelId; }
}
