package stubgl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GL, for running the renderer where no GL thread or surface exists
 * (under Robolectric). glGenTextures hands out new texture ids; every other call is accepted and
 * does nothing.
 */
public final class GL10Stub {

    public static GL10 create () {
        int[] nextId = {1};
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> {
            if (method.getName().equals("glGenTextures")) {
                int[] ids = (int[]) args[1];
                for (int i = 0; i < (int) args[0]; i++) {
                    ids[(int) args[2] + i] = nextId[0]++;
                }
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return false;
            }
            return type == int.class ? 0 : null;
        });
    }
}
