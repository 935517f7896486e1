/*
 * Zero-initialised data for one slot; the GameState back reference is transient, so Java
 * serialization skips it.
 */
package com.telrelor.ninehd;

public class Slot {
    final transient GameState session;
    public Integer typeId;
    public Integer levelId;
    public int posX, posY, state;

    public Slot(GameState session){
        this.session = session;
        typeId = 0;
        levelId = 0;
        posX = 0;
        posY = 0;
        state = 0;
    }
}
