package com.telrelor.ninehd;

public class Slot {
    final GameState session;
    /**
     * typeId and levelId travel as single bytes in sync messages.
     */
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
