/*
 * Holds one tile layer: tile pixel sizes, tile counts across and down, and a flat int array of
 * tile values.
 */
package mEngine;

public class mLayer {
    private int layer_id;// 层id
    private int tiled_width;// 砖宽度
    private int tiled_height;// 砖高度
    private int tiled_width_lenth;// 层宽度砖个数
    private int tiled_height_lenth;// 层高度砖个数
    private int data[];// 层砖数据

    /**
     * Allocates width count times height count zeros, so both counts must be set first; for
     * example, 20 by 15 gives 300 ints. An existing array, even one of another length, is kept.
     */
    public void initData() {
        if (data == null) {
            data = new int[tiled_width_lenth * tiled_height_lenth];
        }

    }

    public void setLayer_id(int layer_id) {
        this.layer_id = layer_id;
    }

    public int getLayer_id() {
        return layer_id;
    }

    public void setTiled_width(int tiled_width) {
        this.tiled_width = tiled_width;
    }

    public int getTiled_width() {
        return tiled_width;
    }

    public void setTiled_height(int tiled_height) {
        this.tiled_height = tiled_height;
    }

    public int getTiled_height() {
        return tiled_height;
    }

    public void setTiled_width_lenth(int tiled_width_lenth) {
        this.tiled_width_lenth = tiled_width_lenth;
    }

    public int getTiled_width_lenth() {
        return tiled_width_lenth;
    }

    public void setTiled_height_lenth(int tiled_height_lenth) {
        this.tiled_height_lenth = tiled_height_lenth;
    }

    public int getTiled_height_lenth() {
        return tiled_height_lenth;
    }

    public void setData(int data[]) {
        this.data = data;
    }

    public int[] getData() {
        return data;
    }
}
