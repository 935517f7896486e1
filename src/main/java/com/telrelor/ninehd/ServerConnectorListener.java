/*
 * Listener for the client's server connector: a start does nothing, and termination is only logged
 * to standard output.
 */
package com.telrelor.ninehd;

import org.andengine.extension.multiplayer.protocol.client.connector.ServerConnector;
import org.andengine.extension.multiplayer.protocol.client.connector.SocketConnectionServerConnector;
import org.andengine.extension.multiplayer.protocol.shared.SocketConnection;

class ServerConnectorListener implements SocketConnectionServerConnector.ISocketConnectionServerConnectorListener {
    final MultiplayerController owner;

    ServerConnectorListener( MultiplayerController owner ){
        this.owner = owner;
    }

    @Override
    public void onStarted( ServerConnector<SocketConnection> connector)
    {
    }

    @Override
    public void onTerminated( ServerConnector<SocketConnection> connector)
    {
        // On Android, System.out output goes to logcat; nothing else reacts here to the lost
        // server.
        System.out.println( "Network Debug: ServerConnectorListener onTerminated" );
    }
}
