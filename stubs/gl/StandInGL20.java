/*
 * Stand-in for a GPU's OpenGL ES 2.0 (there is no GPU here), for tests and checks under the
 * headless libGDX backend: glGen and glCreate calls hand out fresh ids, shaders compile and
 * programs link, framebuffers are complete, and everything else does nothing.
 * See README, "Stand-ins".
 */
package gl;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class StandInGL20 {
    private static int ids;

    public static GL20 create() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("glGen") && args != null && args.length == 2) {
                IntBuffer buffer = (IntBuffer) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) buffer.put(buffer.position() + i, ++ids);
                return null;
            }
            if (name.startsWith("glGen") || name.startsWith("glCreate")) return ++ids;
            switch (name) {
                case "glGetShaderiv":
                case "glGetProgramiv":
                    // compile and link status true; no active uniforms or attributes to list
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
                // Every pname reads 4096 here, unlike real GL, which answers each parameter with
                // its own value.
                case "glGetIntegerv":
                    ((IntBuffer) args[1]).put(0, 4096);
                    return null;
                case "glCheckFramebufferStatus":
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "StandInGL20";
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == String.class) return "";
            return null;
        });
    }
}
