package com.sonyericsson.fifa.model.preloadedContent;

import com.sonyericsson.fifa.data.PreloadedContent;
import com.sonyericsson.fifa.model.ModelListener;
import com.sonyericsson.fifa.services.content.ContentVerifier;
import com.sonyericsson.fifa.services.content.ContentVerifierListener;
import com.sonyericsson.fifa.services.content.GenericContentVerifier;
import com.sonyericsson.fifa.services.parser.Parser;
import com.sonyericsson.fifa.services.parser.ParserListener;
import com.sonyericsson.fifa.services.parser.sax.SaxParser;
import com.sonyericsson.fifa.services.parser.sax.contentprovider.PreloadedContentProvider;
import com.sonyericsson.fifa.services.parser.sax.handler.PreloadedHandler;
import com.sonyericsson.fifa.utils.Configuration;
import com.sonyericsson.fifa.utils.Logger;

import java.util.Vector;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Represents the bundled preloaded content model that relates to the
 * different preloaded content in the application. The content is parsed from
 * the bundled preloaded content file, verified and sorted into videos, games,
 * links and pictures. Listeners are notified when the update succeeds or fails.
 */
public class PreloadedContentList {
    /**
     * This vector represents the list of pre-loaded videos, each of them will
     * define a cdata, a type, an image, the description and the title. The
     * cdata is the relative or absolute path to the movie depending on its type
     */
    private Vector preloadedVideos = new Vector();
    
    /**
     * This vector represents the list of pre-loaded stored games, each of them will
     * define a cdata, a type, an image, the description and the title. The
     * cdata is the relative or absolute path to the content depending on its type
     */
    private Vector preloadedGames = new Vector();
    
    /**
     * This vector represents the list of pre-loaded links, each of them will
     * define a cdata, a type, an image, the description and the title. The
     * cdata is the relative or absolute path to the content depending on its type
     */
    private Vector preloadedLinks = new Vector();
    
    /**
     * This vector represents the list of pre-loaded images, each of them will
     * define a cdata, a type, an image, the description and the title. The
     * cdata is the relative or absolute path to the content depending on its type
     */
    private Vector preloadedPictures = new Vector();
    
    /**
     * The list of listeners to be notified of the preloaded content model
     * events.
     */
    private Vector listeners = new Vector();
    
    /**
     * Default Constructor.
     */
    public PreloadedContentList() {
    }

    /**
     * Obtains the preloaded content at the given index in the vectors
     * ordered by list videos, links, games, pictures.
     * 
     * @param idx The index of the preloaded content in the vectors ordered by list
     * videos, links, games, pictures.
     * @return the {@link PreloadedContent} at the given position.
     */
    public PreloadedContent getPreloadedContent(int idx) {
        PreloadedContent pc = null;
        // Indexes run across the lists in the order videos, links, games, pictures. With 2 videos,
        // 3 links and 1 game, index 4 is link 2 and index 5 is the game. Negative or past-the-end
        // indexes give null.
        if (idx >= 0) {
            if (idx < preloadedVideos.size()) {
                pc = (PreloadedContent) preloadedVideos.elementAt(idx);
            } else if (idx < preloadedVideos.size() + preloadedLinks.size()) {
                pc = (PreloadedContent) preloadedLinks.elementAt(idx - preloadedVideos.size());
            } else if (idx < preloadedVideos.size() + preloadedLinks.size() + preloadedGames.size()) {
                pc = (PreloadedContent) preloadedGames.elementAt(idx - preloadedVideos.size() - preloadedLinks.size());                
            } else if (idx < preloadedVideos.size() + preloadedLinks.size() + preloadedGames.size() + preloadedPictures.size()) {
                pc = (PreloadedContent) preloadedPictures.elementAt(idx - preloadedVideos.size() - preloadedLinks.size() - preloadedGames.size());                
            }
        }
        return pc;
    }
    
	/**
	 * Gets the preloaded games vector.
	 * 
	 * @return the preloaded games vector.
	 */
	public Vector getPreloadedGames() {
		// Returns the live vector, not a copy; callers see later additions and can modify it.
		return preloadedGames;
	}

    /**
	 * Gets the preloaded links vector.
	 * 
	 * @return the preloaded links vector.
	 */
	public Vector getPreloadedLinks() {
		return preloadedLinks;
	}
	
    /**
	 * Gets the preloaded videos vector.
	 * 
	 * @return the preloaded videos vector.
	 */
	public Vector getPreloadedVideos() {
		return preloadedVideos;
	}

	/**
	 * Gets the preloaded pictures vector.
	 * 
	 * @return the preloaded pictures vector.
	 */
	public Vector getPreloadedPictures() {
		return preloadedPictures;
	}
	
	/**
     * Updates the Preloaded Content information by parsing the bundled
     * preloaded content file in a separate thread.
     */
    public void updatePreloadedContent() {
        final PreloadedContentProvider handler = new PreloadedHandler();
        // Reads the bundled resource rather than the network, so no connection check is needed.
        Parser parser = new SaxParser(Configuration.PRELOADED_CONTENT_XML, (DefaultHandler)handler);
       
        ParserListener parserListener = new ParserListener() {

            /*
             * (non-Javadoc)
             * 
             * @see com.sonyericsson.fifa.services.parser.ParserListener#parserFinished()
             */
            public void parserFinished() {
                Vector preloadedContentList = handler.getPreloadedContent();
                // An empty or missing result still counts as success, with no verification step.
                if (preloadedContentList!=null && !preloadedContentList.isEmpty()) {
                    verifyContent(preloadedContentList);
                } else {
                    // Fire an empty ready, to deliver a success, but empty update.
                    firePreloadedContentReady();
                }
            }

            /* (non-Javadoc)
             * @see com.sonyericsson.fifa.services.parser.ParserListener#parserFailed(byte)
             */
            public void parserFailed(byte reason) {
                Logger.logError(PreloadedContentList.class, "updatePreloadedContent failed.");
                Logger.logError(this.getClass(), "Parser failed, unexpected reason: " + reason);
                // Every parser failure reason is reported to listeners as INTERNAL_ERROR.
                firePreloadedContentFailed(ModelListener.INTERNAL_ERROR);
                
            }
            
        };
        
        parser.addParserListener(parserListener);
        // Parsing runs on its own thread, so listener callbacks arrive off the caller's thread.
        Thread thread = new Thread(parser);
        thread.start();
    }
    
    /**
     * Verifies the parsed content in a separate thread and sorts the verified
     * items into videos, games, links and pictures by their type.
     * 
     * @param preloadedContentList The list of potentially preloaded content.
     */
    private void verifyContent(Vector preloadedContentList) {
        // Verification is a second asynchronous step; listeners hear only after it ends.
        ContentVerifier contentVerifier = new GenericContentVerifier(preloadedContentList);
        
        ContentVerifierListener contentVerifierListener = new ContentVerifierListener() {
            public void contentVerificationFailed() {
                firePreloadedContentFailed(ModelListener.INTERNAL_ERROR);    
            }
            
            // Items are appended without clearing, so repeated updates add duplicate entries.
            public void contentVerified(Vector list) {
                if (list!=null && !list.isEmpty()) {
                    PreloadedContent content;
                    for (int i = 0; i < list.size(); i++) {
                        content = (PreloadedContent) list.elementAt(i);
                        if (content!=null) {
                            // Content types: 1 video, 0 game, 2 link, 3 picture
                            if (content.getType() == 1) {
                                preloadedVideos.addElement(content);
                            } else if (content.getType() == 0) {
                                preloadedGames.addElement(content);
                            } else if (content.getType() == 2) {
                                preloadedLinks.addElement(content);
                            } else if (content.getType() == 3) {
                                preloadedPictures.addElement(content);
                            }
                        }
                    }
                }
                // Always notify success!!
                firePreloadedContentReady();
                
            }
        };
        
        contentVerifier.addContentVerifierListener(contentVerifierListener);
        // Appends happen on this worker thread while the getters may read the same vectors.
        Thread thread = new Thread(contentVerifier);
        thread.start();
    
    }

    /**
     * Checks if the preloaded content is updated.
     * 
     * @return true if the preloaded content information is updated.
     */
    public boolean isPreloadedContentUpdated() {
        boolean isUpdated = true;
        // Pictures are not checked, so a model holding only pictures reports as not updated.
        if (getPreloadedVideos().isEmpty() && getPreloadedLinks().isEmpty() && getPreloadedGames().isEmpty()) {
            isUpdated = false;
        }
        return isUpdated;
    }

    /**
     * Adds a new instance of the preloaded content listener.
     * 
     * @param preloadedContentListener The instance of the preloaded content listener
     */
    public void addPreloadedContentListener(PreloadedContentListener preloadedContentListener) {
        // Null and duplicate listeners are ignored, so each listener is notified at most once per
        // event.
        if (preloadedContentListener != null && !listeners.contains(preloadedContentListener)) {
            listeners.addElement(preloadedContentListener);
        }        
    }

    /**
     * Removes an instance of the preloaded content listener
     * 
     * @param preloadedContentListener The instance of the preloaded content listener
     */
    public void removePreloadedContentListener(PreloadedContentListener preloadedContentListener) {
        listeners.removeElement(preloadedContentListener);
    }

    /**
     * Fires the preloaded content ready methods.
     */
    private void firePreloadedContentReady() {        
        // Listeners are called on the thread doing the update; a listener that removes itself
        // during the loop makes the next one get skipped.
        for (int i = 0; i < listeners.size(); i++) {
            PreloadedContentListener listener = (PreloadedContentListener) listeners.elementAt(i);
            listener.preloadedContentReady();
        }        
    }

    /**
     * Fires the preloaded content failed methods.
     * 
     * @param errorCode Indicates the error reason for the failing operation.
     */
    private void firePreloadedContentFailed(byte errorCode) {        
        for (int i = 0; i < listeners.size(); i++) {
            PreloadedContentListener listener = (PreloadedContentListener) listeners.elementAt(i);
            listener.preloadedContentFailed(errorCode);
        }                
    }
}
