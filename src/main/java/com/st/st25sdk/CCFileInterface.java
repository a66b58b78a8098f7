package com.st.st25sdk;

/**
 * Interface for CC file operations
 */


public interface CCFileInterface {

    /**
     * Getter for CCFile length
     *
     * @return CC file length
     */
    int getCCFileLength( );

    /**
     * Sets an empty CC file.
     * <p>The file updates both the memory and the local CC file (cache).
     */
    void initEmptyCCFile( ) ;

    /**
     * Read CCFile from the tag.
     * <p>The method reads the CCFile and updates the local copy of the CCFile (cache).
     *
     * @return CC file content
     */
    byte[] readCCFile( ) ;

    /**
     * Write local CC file to the tag memory.
     */
    void writeCCFile( ) ;

    /**
     * Write a CC file to the tag memory.
     * <p>The method writes a CC file with the specified content to the tag memory and
     * updates the local copy of the CC file (cache).
     *
     * @param data content of the CC file
     */
    void writeCCFile( byte[] data ) ;
}
