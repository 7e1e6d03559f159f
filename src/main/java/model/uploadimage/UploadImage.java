package model.uploadimage;

import api.models.commen.CommenResponce;

/** A result and a text, as CommenResponce. */
public class UploadImage extends CommenResponce {
}
