/*
 * Listener for the hosting socket server. Exceptions and start do nothing, while termination tells
 * the activity and logs a line.
 */
package com.telrelor.ninehd;

import org.andengine.extension.multiplayer.protocol.server.SocketServer;
import org.andengine.extension.multiplayer.protocol.server.connector.SocketConnectionClientConnector;

class ServerStateListener implements SocketServer.ISocketServerListener<SocketConnectionClientConnector> {
    final MultiplayerController owner;

    ServerStateListener( MultiplayerController owner )
    {
        this.owner = owner;
    }

    @Override
    public void onException( SocketServer<SocketConnectionClientConnector> server, Throwable e )
    {
    }

    @Override
    public void onStarted( SocketServer<SocketConnectionClientConnector> server )
    {
    }

    @Override
    public void onTerminated( SocketServer<SocketConnectionClientConnector> pSocketServer )
    {
        // The activity is reached through the static MultiplayerController field, and it receives
        // "network_clientlost" when the server itself terminates.
        MultiplayerController.activity.sendGameMessage("network_clientlost", null, null, 0L);
        System.out.println( "Network Debug: ServerStateListener onTerminated" );
    }
}
