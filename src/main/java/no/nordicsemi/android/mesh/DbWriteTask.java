/*
 * Runs one insert as a Runnable, sending the stored DAO and entity to the MeshNetworkDb insert
 * helper that the operation code names.
 */
package no.nordicsemi.android.mesh;

import java.util.List;

import no.nordicsemi.android.mesh.data.ApplicationKeyDao;
import no.nordicsemi.android.mesh.data.GroupDao;
import no.nordicsemi.android.mesh.data.MeshNetworkDao;
import no.nordicsemi.android.mesh.data.NetworkKeyDao;
import no.nordicsemi.android.mesh.data.ProvisionedMeshNodesDao;
import no.nordicsemi.android.mesh.data.SceneDao;

public final class DbWriteTask implements Runnable {
    /**
     * Codes: 0 network, 1 scene, 2 node list, 3 application key, 4 network key, 5 network list;
     * anything else inserts a group.
     */
    public final int operation;
    public final Object dao;
    public final Object entity;

    public DbWriteTask(final int operation, final Object dao, final Object entity) {
        this.operation = operation;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final void run() {
        switch(this.operation) {
            case 0: MeshNetworkDb.insertNetwork((MeshNetworkDao)this.dao, (MeshNetwork)this.entity); return;
            case 1: MeshNetworkDb.insertScene((SceneDao)this.dao, (Scene)this.entity); return;
            // Codes 2 and 5 take a raw List as the entity, so the cast does not check the element
            // type.
            case 2: MeshNetworkDb.insertNodes((ProvisionedMeshNodesDao)this.dao, (List)this.entity); return;
            case 3: MeshNetworkDb.insertApplicationKey((ApplicationKeyDao)this.dao, (ApplicationKey)this.entity); return;
            case 4: MeshNetworkDb.insertNetworkKey((NetworkKeyDao)this.dao, (NetworkKey)this.entity); return;
            case 5: MeshNetworkDb.insertNetworks((MeshNetworkDao)this.dao, (List)this.entity); return;
            default: MeshNetworkDb.insertGroup((GroupDao)this.dao, (Group)this.entity); return;
        }
    }
}
