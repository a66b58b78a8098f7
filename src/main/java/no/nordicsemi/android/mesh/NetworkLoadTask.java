/*
 * Runs either a full network load or a full network save as one Runnable over seven DAOs for
 * networks, network keys, application keys, nodes, provisioners, groups and scenes. The first
 * constructor sets mode 0 and stores the load callbacks; the second sets mode 1 and stores the
 * network to save. Because mode is final and set only by these constructors, run always finds the
 * payload type its branch casts to.
 */
package no.nordicsemi.android.mesh;

import no.nordicsemi.android.mesh.data.ApplicationKeysDao;
import no.nordicsemi.android.mesh.data.GroupsDao;
import no.nordicsemi.android.mesh.data.MeshNetworkDao;
import no.nordicsemi.android.mesh.data.NetworkKeysDao;
import no.nordicsemi.android.mesh.data.ProvisionedMeshNodesDao;
import no.nordicsemi.android.mesh.data.ProvisionersDao;
import no.nordicsemi.android.mesh.data.ScenesDao;

public final class NetworkLoadTask implements Runnable {
   /**
    * Only ever 0 or 1, fixed by which constructor ran.
    */
   public final int mode;
   public final MeshNetworkDao meshNetworkDao;
   // LoadNetworkCallbacks in mode 0, MeshNetwork otherwise
   public final Object payload;
   public final NetworkKeysDao networkKeysDao;
   public final ApplicationKeysDao applicationKeysDao;
   public final ProvisionersDao provisionersDao;
   public final ProvisionedMeshNodesDao provisionedNodesDao;
   public final GroupsDao groupsDao;
   public final ScenesDao scenesDao;

   /**
    * Takes the node DAO before the provisioner DAO, the order in which loadNetwork receives them.
    */
   public NetworkLoadTask(final MeshNetworkDao meshNetworkDao, final NetworkKeysDao networkKeysDao, final ApplicationKeysDao applicationKeysDao, final ProvisionedMeshNodesDao provisionedNodesDao, final ProvisionersDao provisionersDao, final GroupsDao groupsDao, final ScenesDao scenesDao, final LoadNetworkCallbacks callbacks) {
      this.mode = 0;
      this.meshNetworkDao = meshNetworkDao;
      this.networkKeysDao = networkKeysDao;
      this.applicationKeysDao = applicationKeysDao;
      this.provisionedNodesDao = provisionedNodesDao;
      this.provisionersDao = provisionersDao;
      this.groupsDao = groupsDao;
      this.scenesDao = scenesDao;
      this.payload = callbacks;
   }

   /**
    * The network comes second here and the provisioner DAO precedes the node DAO, matching
    * saveNetwork's parameter order; the DAO types are distinct, so a swapped pair fails to
    * compile.
    */
   public NetworkLoadTask(final MeshNetworkDao meshNetworkDao, final MeshNetwork network, final NetworkKeysDao networkKeysDao, final ApplicationKeysDao applicationKeysDao, final ProvisionersDao provisionersDao, final ProvisionedMeshNodesDao provisionedNodesDao, final GroupsDao groupsDao, final ScenesDao scenesDao) {
      this.mode = 1;
      this.meshNetworkDao = meshNetworkDao;
      this.payload = network;
      this.networkKeysDao = networkKeysDao;
      this.applicationKeysDao = applicationKeysDao;
      this.provisionersDao = provisionersDao;
      this.provisionedNodesDao = provisionedNodesDao;
      this.groupsDao = groupsDao;
      this.scenesDao = scenesDao;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0: {
            // The callbacks are passed on to loadNetwork along with every DAO.
            LoadNetworkCallbacks callbacks = (LoadNetworkCallbacks)this.payload;
            MeshNetworkDb.loadNetwork(this.meshNetworkDao, this.networkKeysDao, this.applicationKeysDao, this.provisionedNodesDao, this.provisionersDao, this.groupsDao, this.scenesDao, callbacks);
            return;
         }
         default: {
            MeshNetwork network = (MeshNetwork)this.payload;
            GroupsDao groupsDao = this.groupsDao;
            ScenesDao scenesDao = this.scenesDao;
            MeshNetworkDb.saveNetwork(this.meshNetworkDao, network, this.networkKeysDao, this.applicationKeysDao, this.provisionersDao, this.provisionedNodesDao, groupsDao, scenesDao);
         }
      }
   }
}
