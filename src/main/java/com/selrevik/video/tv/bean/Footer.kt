package com.selrevik.video.tv.bean

/** The last item of a list: "back to top" and "load more". */
class Footer
