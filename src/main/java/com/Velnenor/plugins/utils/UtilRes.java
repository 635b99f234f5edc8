/*
 * Static helpers that read internal asset files through Gdx.files.internal and return them as XML
 * documents, JSON values, UTF-8 text or raw bytes, plus a grayscale ShaderProgram. The XML and
 * JSON loaders each have a variant that inflates a zlib-compressed file while parsing. Every
 * loader catches any exception, passes it to Fun.handleError and returns null (or "" for text)
 * instead of throwing. Each loader closes its streams in finally.
 */
package com.Velnenor.plugins.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class UtilRes {

    /**
     * Multiplies the vertex color by the texture sample, then sets r, g and b to their plain
     * average and keeps alpha; for example (0.9, 0.3, 0.0) becomes 0.4 in each channel.
     */
    private static final String grayFragmentShader = "#ifdef GL_ES\n" +
            "    precision mediump float;\n" +
            "#endif\n" +
            "\n" +
            "varying vec4 v_color;\n" +
            "varying vec2 v_texCoords;\n" +
            "uniform sampler2D u_texture;\n" +
            "\n" +
            "void main() {\n" +
            "  vec4 c = v_color * texture2D(u_texture, v_texCoords);\n" +
            "  float grey = (c.r + c.g + c.b) / 3.0;\n" +
            "  gl_FragColor = vec4(grey, grey, grey, c.a);\n" +
            "}";
    /**
     * A pass-through vertex shader that uses the attribute and uniform names SpriteBatch supplies,
     * so the program can be set on a batch.
     */
    private static final String grayVertexShader = "attribute vec4 a_position;\n" +
            "attribute vec4 a_color;\n" +
            "attribute vec2 a_texCoord0;\n" +
            "\n" +
            "uniform mat4 u_projTrans;\n" +
            "\n" +
            "varying vec4 v_color;\n" +
            "varying vec2 v_texCoords;\n" +
            "\n" +
            "void main() {\n" +
            "    v_color = a_color;\n" +
            "    v_texCoords = a_texCoord0;\n" +
            "    gl_Position = u_projTrans * a_position;\n" +
            "}";

    private static final JsonReader _mJsonReader = new JsonReader();
    /**
     * 灰度模式
     */
    public final static ShaderProgram shaderGray = new ShaderProgram(grayVertexShader, grayFragmentShader);

    private static InputStream getFileInputStream(String fileUrl){
        // A missing file makes read() throw, and the calling loader's catch absorbs it.
        return Gdx.files.internal(fileUrl).read();
    }

    //禁止加载外部实体，解析器不支持的特性忽略
    private static DocumentBuilderFactory createFactory(){
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        // Each feature is set on its own, so one unsupported name does not stop the others from
        // being applied.
        for (String feature : features) {
            try {
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException e) {
                //不支持该特性
            }
        }
        return factory;
    }

    public static Document loadXmlFile(String fileUrl){
        InputStream in = null;
        try {
            in = getFileInputStream(fileUrl);
            DocumentBuilderFactory factory = createFactory();
            DocumentBuilder builder =factory.newDocumentBuilder(); //获取建造xml文档的建造工厂实例
            // Parse errors and IO errors both land in the catch, so a malformed file returns null
            // just like a missing one.
            return builder.parse(in); //获得xml对应的xml文档实例
        }catch(Exception e){
            Fun.handleError(e);
        }finally {
            closeInputStream(in);
        }
        return null;
    }

    public static Document loadXmlByteFile(String fileUrl){
        InputStream in = null;
        InflaterInputStream infIn = null;
        try {
            in = getFileInputStream(fileUrl);

            // The parser reads through the inflater, so the compressed file is never held fully
            // decompressed.
            infIn = new InflaterInputStream(in);

            DocumentBuilderFactory factory = createFactory();
            DocumentBuilder builder =factory.newDocumentBuilder(); //获取建造xml文档的建造工厂实例
            return builder.parse(infIn); //获得xml对应的xml文档实例
        }catch(Exception e){
            Fun.handleError(e);
        }finally {
            closeInputStream(in);
            closeInputStream(infIn);
        }
        return null;
    }

    public static JsonValue parseJson(String jsonString){
        return _mJsonReader.parse(jsonString);
    }

    public static JsonValue loadJsonFile(String fileUrl){
        InputStream in = null;
        JsonValue val = null;
        try {
            in = getFileInputStream(fileUrl);
            val = _mJsonReader.parse(in);
        }catch(Exception e){
            Fun.handleError(e);
        }finally {
            closeInputStream(in);
        }
        return val;
    }

    public static JsonValue loadJsonByteFile(String fileUrl){
        InputStream in = null;
        InflaterInputStream infIn = null;
        JsonValue val = null;
        try {
            in = getFileInputStream(fileUrl);

            infIn = new InflaterInputStream(in);
            val = _mJsonReader.parse(infIn);
        }catch(Exception e){
            Fun.handleError(e);
        }finally {
            closeInputStream(in);
            closeInputStream(infIn);
        }
        return val;
    }

    /**
     * Reads the whole file and decodes it as UTF-8. Returns "" on failure, which cannot be told
     * apart from an empty file.
     */
    public static String loadTextFile(String fileUrl){
        InputStream in = null;
        try {
            in = getFileInputStream(fileUrl);
            return new  String(StreamUtils.copyStreamToByteArray(in), "UTF-8");
        }catch(Exception e){
            Fun.handleError(e);
        }finally {
            closeInputStream(in);
        }
        return "";
    }

    public static byte[] loadByteFile(String fileUrl){
        InputStream in = null;
        try {
            in = getFileInputStream(fileUrl);
            // Returns null on failure, so callers must check before using the array.
            return StreamUtils.copyStreamToByteArray(in);
        }catch(Exception e){
            Fun.handleError(e);
        }finally {
            closeInputStream(in);
        }
        return null;
    }

    private static void closeInputStream(InputStream in){
        // Loaders pass null when opening the file threw before the stream was assigned.
        if(in == null){
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            Fun.handleError(e);
        }
    }
}
