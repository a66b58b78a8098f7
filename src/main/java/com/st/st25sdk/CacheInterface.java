package com.st.st25sdk;

/**
 * CacheInterface class
 */

public interface CacheInterface {

	/**
	 * Activate the cache.
	 */
	public void activateCache( );

	/**
	 * Deactivate the cache.
	 */
	public void deactivateCache( );

	/**
	 * Check if cache is active.
	 *
	 * @return <tt>true</tt> if the cache is active.
	 * <tt>false</tt> otherwise.
	 */
	public boolean isCacheActivated( );

	/**
	 * Check if cache is valid.
	 *
	 * @return <tt>true</tt> if the cache is valid.
	 * <tt>false</tt> otherwise.
	 */
	public boolean isCacheValid( );

	/**
	 * Update cache with tag memory
	 */
	public void updateCache( );

	/**
	 * Validate the cache.
	 * <p>Validate that the cache contains the content of the tag memory. Cache must be
	 * active.
	 * <p>A cache is valid if it is active and it contains the same content as the tag memory.
	 */
	public void validateCache( );

	/**
	 * Invalidate the cache.
	 * <p>Invalidate the cache.Cache must be active.
	 */
	public void invalidateCache( );
}
