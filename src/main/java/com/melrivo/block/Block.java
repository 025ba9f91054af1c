/*
 * Holds a block position as a Vec3D, set once by the constructor.
 */
package com.melrivo.block;

import com.melrivo.location.Vec3D;

public class Block {

    Vec3D blockPosition;

    public Block(Vec3D blockPosition) {
        this.blockPosition = blockPosition;
    }

}
