/*
 * A material saved to a temporary file, given by its type, a file name and the File on disk. The
 * class has no JSON annotations, so each field keeps its Java name.
 */
package cn.mirevo.wework.sdk.entity.material;

import java.io.File;
import java.io.Serializable;

import lombok.Data;

/**
 * 下载到临时文件的素材
 */
@Data
public class MediaMateriaResp implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * image 或 file
     */
    private String type;

    private String fileName;

    private File file;
}
