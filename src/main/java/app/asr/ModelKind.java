/*
 * Model kinds, each listing its file names; SENSEVOICE needs the model and tokens files.
 */
package app.asr;

import java.util.Arrays;

import java.util.List;

public enum ModelKind {
    SENSEVOICE(Arrays.asList(new String[]{
            "model.int8.onnx",
            "tokens.txt"
    }));

    ModelKind(List files) {
        this.files = files;
    }

     public final List files;
}
