// Stand-in back-end helper: the app's content coding (raw deflate + Base64 with '(' ')' '@' for '+' '/' '=').
package standin.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Inflater;

final class Codec {

    private Codec() {
    }

    /** Decodes an enc=yes content; gives the input back when it is not such a text. */
    static String decrypt(String content) {
        try {
            String b = content.replace('(', '+').replace(')', '/').replace('@', '=');
            byte[] zipped = Base64.getMimeDecoder().decode(b);
            Inflater inflater = new Inflater(true);
            inflater.setInput(zipped);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
            inflater.end();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }
}
