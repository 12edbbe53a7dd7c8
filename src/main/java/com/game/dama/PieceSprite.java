/*
 * Keeps one on-board piece's grid position, type and texture, and remembers its starting square,
 * screen position and type from construction. setPieceType swaps the texture with a short scale
 * pulse, and revert animates the sprite back to the remembered start.
 */
package com.game.dama;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.dama.interfaces.GameListener;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class PieceSprite extends AbstractActorLight {
    private Actions move;
    private MoveAction action = MoveAction.MOVE;
    private TextureRegion[][] textureRegions;
    private PieceType pieceType;
    private GameListener scene;
    private int row;
    private int col;
    private int default_row;
    private int default_col;
    private float default_posX;
    private float default_posY;
    /**
     * The default_ fields are set only in the constructor, so revert always returns to where the
     * piece began.
     */
    private PieceType default_pieceType;

    public PieceSprite(GameListener scene, int row, int col, float pX, float pY, PieceType pieceType, TextureRegion[][] textureRegions) {
        super(textureRegions[0][0], true, pX, pY,
                48.0f * AppSettings.getWorldSizeRatio(), 48.0f * AppSettings.getWorldSizeRatio());

        this.textureRegions = textureRegions;
        this.pieceType = pieceType;
        this.row = row;
        this.col = col;
        this.default_row = row;
        this.default_col = col;
        this.default_posX = pX;
        this.default_posY = pY;
        this.default_pieceType = pieceType;
        this.scene = scene;

    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getCol() {
        return col;
    }

    public void setPieceType(PieceType pieceType) {
        // Setting the type it already has or EMPTY_SQUARE changes nothing, so no texture swap or
        // pulse animation runs in those cases.
        if (pieceType != this.pieceType && pieceType != PieceType.EMPTY_SQUARE) {
            this.pieceType = pieceType;
            // The sprite jumps to 1.1 scale and then shrinks to 0.9 over 0.3 seconds, which shows
            // a visible pulse whenever the type changes.
            setScale(getFromScale());
            this.addAction(Actions.scaleTo(getToScale(), getToScale(), 0.3f));

            // Column 0 of the split texture row is the plain piece and column 1 is used for every
            // other type, that is the kings.
            if (pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
                setTextureRegion(textureRegions[0][0], true);
            } else {
                setTextureRegion(textureRegions[0][1], true);
            }
        }
    }

    public PieceType getPieceType() {
        return pieceType;
    }

    public float getToScale() {
        return 0.9f;
    }

    public float getFromScale() {
        return 1.1f;
    }

    public float getFromScaleCPU() {
        return 1f;
    }

    public void revert() {
        // The duration is taken before row and col are reset, because it depends on the distance
        // from the current square to the starting square.
        float dt = Utility.getMotionDuration(this.row, this.default_row, this.col, this.default_col);

        this.row = this.default_row;
        this.col = this.default_col;
        this.pieceType = this.default_pieceType;

        if (this.pieceType == PieceType.PLAYER_1_NORMAL || this.pieceType == PieceType.PLAYER_2_NORMAL) {
            setTextureRegion(this.textureRegions[0][0], true);
        } else {
            setTextureRegion(textureRegions[0][1], true);
        }

        // Visibility is forced back on so a sprite that was hidden comes back when the board is
        // reset.
        setVisible(true);
        addAction(Actions.moveTo(default_posX, default_posY, dt, Interpolation.sineOut));
    }
}
