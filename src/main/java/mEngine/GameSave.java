/*
 * Contract for objects that save their state to an object stream and load it back.
 */
package mEngine;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/*
 * 应该实现的方法
 * 
 * writefile 写入数据的代码 loadfile 读取数据的代码
 */
public interface GameSave
{
    public void writefile(ObjectOutputStream out) throws Exception;

    public void loadfile(ObjectInputStream in) throws Exception;
}
